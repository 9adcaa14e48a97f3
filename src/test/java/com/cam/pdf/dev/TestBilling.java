package com.cam.pdf.dev;

import static com.cam.pdf.dev.TestWork.waitFor;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.renrafen.lib.billing.BillingManager;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

import vip.VipManager;

/**
 * Test-only billing: the billing stand-in owns a lifetime purchase signed with a test key that the
 * app is told to trust, or owns nothing again.
 */
public final class TestBilling {
    private TestBilling() {
    }

    @SuppressWarnings("unchecked")
    private static List<Purchase> owned() throws Exception {
        Field field = BillingClient.class.getDeclaredField("testOwnedPurchases");
        field.setAccessible(true);
        return (List<Purchase>) field.get(null);
    }

    /** The app's purchase query finds the signed purchase: VIP. */
    public static void paid() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String json = "{\"orderId\":\"GPA.3\",\"productIds\":[\"life_time_vip\"],\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok3\",\"acknowledged\":true}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(json.getBytes());
        owned().add(new Purchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP)));
        BillingManager.getInstance().init(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP), false);
        BillingManager.getInstance().queryPurchases((code, purchases) -> { });
        waitFor(VipManager::isVip);
        assertTrue(VipManager.isVip());
    }

    /**
     * The billing manager outlives each test's application: the app's purchase query, answered
     * empty, writes the VIP state back to unpaid for the tests that follow.
     */
    public static void unpaid() throws Exception {
        owned().clear();
        BillingManager.getInstance().queryPurchases((code, purchases) -> { });
        waitFor(() -> !VipManager.isVip());
    }
}
