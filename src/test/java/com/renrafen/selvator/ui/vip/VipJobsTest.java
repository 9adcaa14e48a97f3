/*
 * Tests the paywall, a purchase, the VIP screen and the lost-purchase notice. What the billing
 * layer returns is controlled through three package-private statics on BillingClient, reached by
 * reflection: products for sale, owned purchases, and the purchase that the next purchase flow
 * completes with. Purchases are signed with an RSA key generated fresh for each test, and
 * BillingManager is initialised with its public half, so signature checks pass only for purchases
 * signed with that key. setUp and tearDown both reset the store, and tearDown also writes VIP
 * state back to unpaid.
 */
package com.renrafen.selvator.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.renrafen.lib.billing.BillingChecker;
import com.renrafen.lib.billing.BillingManager;
import com.renrafen.selvator.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.cam.pdf.dev.AppTestRunner;
import com.cam.pdf.dev.TestWork;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

import app.databinding.FileItemBinding;
import app.databinding.VipBinding;
import app.dialog.BuySuccessDialog;
import vip.VipManager;

/** The paywall, the purchase through the billing stand-in, the VIP screen, the lost-purchase notice. */
@RunWith(AppTestRunner.class)
public class VipJobsTest {

    /**
     * A 2048-bit RSA pair per test; signedPurchase signs with the private key and hands the public
     * key to BillingManager.
     */
    private KeyPair key;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        key = generator.generateKeyPair();
        clearStore();
    }

    @After
    public void tearDown() throws Exception {
        clearStore();
        // The billing manager outlives the test's application: the app's own purchase query, now
        // answered empty, writes the VIP state back to unpaid for the tests that follow.
        BillingManager.getInstance().queryPurchases(null);
        ShadowLooper.idleMainLooper();
    }

    // ---- test-only billing setup: the stand-in's package-private test statics ----

    private static Object storeField(String name) throws Exception {
        // Returns the Field as Object, so callers cast it back either to set it or to read its
        // list; a missing field makes the test fail with a reflective exception.
        Field field = Class.forName("com.android.billingclient.api.BillingClient").getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> storeList(String name) throws Exception {
        // get(null) works because the fields are static.
        return (List<Object>) ((Field) storeField(name)).get(null);
    }

    private static void clearStore() throws Exception {
        storeList("testProducts").clear();
        storeList("testOwnedPurchases").clear();
        ((Field) storeField("testPurchaseToComplete")).set(null, null);
    }

    private static ProductDetails product(String json) throws Exception {
        // ProductDetails is built from JSON through a non-public constructor, so the constructor
        // is opened by reflection.
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json);
    }

    private static void sellPlans() throws Exception {
        // The yearly plan has two pricing phases, $0.00 and then $29.99; the paywall test expects
        // $29.99, so the paid phase is the one shown.
        storeList("testProducts").add(product("{\"productId\":\"sub_1_year\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"y\","
                + "\"pricingPhases\":[{\"formattedPrice\":\"$0.00\",\"priceAmountMicros\":0},{\"formattedPrice\":\"$29.99\",\"priceAmountMicros\":29990000}]}]}"));
        storeList("testProducts").add(product("{\"productId\":\"sub_1_month\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"m\","
                + "\"pricingPhases\":[{\"formattedPrice\":\"$4.99\",\"priceAmountMicros\":4990000}]}]}"));
        // The lifetime product is a one-time "inapp" product with a single offer instead of
        // subscription phases.
        storeList("testProducts").add(product("{\"productId\":\"life_time_vip\",\"type\":\"inapp\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$59.99\",\"priceAmountMicros\":59990000,\"offerIdToken\":\"l\"}}"));
    }

    /** A purchase signed with the test key, and the store set to check against that key. */
    private Purchase signedPurchase(String productId) throws Exception {
        // purchaseState 0 with acknowledged false, and the token derived from the product id so
        // each product gets its own token.
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"" + productId + "\",\"purchaseToken\":\"tok-" + productId
                + "\",\"purchaseState\":0,\"acknowledged\":false}";
        // The signature is SHA1withRSA over the exact JSON bytes, so any change to the JSON after
        // signing makes it invalid.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(json.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        // The public key goes in as Base64 of its encoded form, without line breaks; the idle lets
        // work posted by init finish before the purchase is used.
        BillingManager.getInstance().init(Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP), false);
        ShadowLooper.idleMainLooper();
        return new Purchase(json, signature);
    }

    // ---- app flow helpers ----

    private static MainActivity startApp() {
        // The idle runs start-up work, and the reset clears alert dialogs from start-up so later
        // null checks only see new ones.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.reset();
        return activity;
    }

    /** Drawer Premium → Drive sign-in (stand-in answers) → the screen the callback opens. */
    private static Intent premiumAfterSignIn(MainActivity main) {
        main.headerBinding.premiumParent.performClick();
        // The sign-in launch is passed to TestWork.passDriveSignIn, and the next started activity
        // is the screen its callback opens.
        TestWork.passDriveSignIn(shadowOf(main).getNextStartedActivity());
        return shadowOf(main).getNextStartedActivity();
    }

    private static GoVipActivity openPaywall(Intent intent) {
        // The idle lets product details reach the paywall before prices are read.
        GoVipActivity activity = Robolectric.buildActivity(GoVipActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void unpaidPremiumReachesPaywall() {
        MainActivity main = startApp();
        assertFalse(VipManager.isVip());
        Intent next = premiumAfterSignIn(main);
        assertEquals(GoVipActivity.class.getName(), next.getComponent().getClassName());
        // The paywall is told where it was opened from through the ext_from extra.
        assertEquals("nav_premium", next.getStringExtra("ext_from"));
    }

    @Test
    public void paywallShowsStorePlansAndRefusesBeforePrices() throws Exception {
        startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoVipActivity.class).putExtra("ext_from", "test");
        GoVipActivity empty = openPaywall(intent);
        // With no products for sale the yearly price shows "--", and Continue must not lead to the
        // success dialog.
        assertEquals("--", empty.yearlyPrice);
        ((FileItemBinding) empty.getBinding()).btContinue.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof BuySuccessDialog);

        sellPlans();
        // A new paywall built after sellPlans shows all three prices, and the price description
        // includes the monthly price.
        GoVipActivity paywall = openPaywall(intent);
        assertEquals("$29.99", paywall.yearlyPrice);
        assertEquals("$4.99", paywall.monthlyPrice);
        assertEquals("$59.99", paywall.lifetimePrice);
        assertEquals("$59.99", ((FileItemBinding) paywall.getBinding()).tvLifetimePrice.getText().toString());
        assertTrue(((FileItemBinding) paywall.getBinding()).priceDesTv.getText().toString().contains("$4.99"));
    }

    @Test
    public void purchaseMakesVipAndShowsSuccess() throws Exception {
        startApp();
        sellPlans();
        ((Field) storeField("testPurchaseToComplete")).set(null, signedPurchase("life_time_vip"));
        assertFalse(VipManager.isVip());
        GoVipActivity paywall = openPaywall(new Intent(RuntimeEnvironment.getApplication(), GoVipActivity.class));
        ((FileItemBinding) paywall.getBinding()).viewLife.performClick();
        // Tapping the lifetime view selects plan 1.
        assertEquals(1, paywall.selectedPlan);
        ((FileItemBinding) paywall.getBinding()).btContinue.performClick();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BuySuccessDialog);
        assertTrue(dialog.isShowing());
        // A verified purchase turns VIP on and marks the product as bought in BillingManager.
        assertTrue(VipManager.isVip());
        assertTrue(BillingManager.getInstance().isSkuBought("life_time_vip"));

        // VIP user: drawer Premium now opens the VIP screen; lifetime owners get no cancel link.
        MainActivity main = startApp();
        Intent next = premiumAfterSignIn(main);
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        // The cancel link stays hidden for a lifetime purchase.
        assertEquals(View.GONE, ((VipBinding) vip.getBinding()).tvCancel.getVisibility());
    }

    @Test
    public void purchaseWithForeignSignatureStaysUnpaid() throws Exception {
        startApp();
        sellPlans();
        Purchase signed = signedPurchase("sub_1_month");
        ((Field) storeField("testPurchaseToComplete")).set(null, new Purchase(signed.getOriginalJson(),
                Base64.encodeToString(new byte[256], Base64.NO_WRAP)));
        GoVipActivity paywall = openPaywall(new Intent(RuntimeEnvironment.getApplication(), GoVipActivity.class));
        ((FileItemBinding) paywall.getBinding()).viewMonthly.performClick();
        ((FileItemBinding) paywall.getBinding()).btContinue.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(VipManager.isVip());
    }

    @Test
    public void lostPurchaseNoticeShowsOnceWithPlayLink() throws Exception {
        MainActivity main = startApp();
        Context app = RuntimeEnvironment.getApplication();
        // An owned purchase is remembered and no notice is shown.
        storeList("testOwnedPurchases").add(signedPurchase("life_time_vip"));
        BillingChecker.tryShowNotifyDialog(main);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("life_time_vip", app.getSharedPreferences("tab_billing_check", Context.MODE_PRIVATE).getString("sku", ""));

        // The purchase is gone: the notice shows once and links to Play's subscriptions.
        storeList("testOwnedPurchases").clear();
        // With the owned list emptied, the saved sku no longer matches a purchase, so the notice
        // appears.
        BillingChecker.tryShowNotifyDialog(main);
        ShadowLooper.idleMainLooper();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // The positive button opens the Play subscriptions page for the saved sku and this app's
        // package.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=life_time_vip&package=" + app.getPackageName(),
                play.getDataString());

        // After a reset a null result can only mean no new notice, which shows that it appears
        // only once.
        ShadowAlertDialog.reset();
        BillingChecker.tryShowNotifyDialog(main);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
