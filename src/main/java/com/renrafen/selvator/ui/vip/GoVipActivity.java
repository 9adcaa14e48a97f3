/*
 * Shows a purchase screen with three plans: a yearly subscription, a monthly subscription and a
 * lifetime one-time product. The base activity's hooks build the view binding in createBinding,
 * start the price queries and the page-view event in initView, and wire highlights, links and
 * sizes in initListener. The three price fields start as "--", are shown by onResume through
 * updateYearlyPrice and updatePriceDesc, and are checked by purchase. A plan click hands off to
 * GoVipClickListener, and the continue button's listener ends in purchase, which picks one of two
 * BillingManager purchase paths.
 */
package com.renrafen.selvator.ui.vip;

import text.MessageFormatter;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tracking.codeless.Analytics;
import app.AppContextHolder;
import app.base.BaseActivity;
import billing.compat.PurchaseListenerAdapter;
import app.databinding.FileItemBinding;
import app.coroutines.DeviceUtils;
import vip.VipManager;
import app.core.BitmapUtilKt;
import app.core.LinkSpan;
import vip.PolicyLinkAction;
import app.vip.ui.GoVipClickListener;
import app.vip.ui.ProductDetailsListener;
import app.vip.ui.PurchaseResultListener;

import com.renrafen.lib.billing.BillingManager;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.PropsImpl;
import com.cam.pdf.R;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Each view is reached by casting getBinding() to FileItemBinding, so createBinding must return
 * that type or every cast here fails.
 */
public final class GoVipActivity extends BaseActivity {
    /**
     * Set to 0 in the static block, the same index updatePlanSelection uses for the yearly plan.
     */
    public static final int DEFAULT_SELECTED;
    /**
     * Not set anywhere in this class, so it starts at Java's default 0 and the yearly option is
     * highlighted when initListener first calls updatePlanSelection. Any value other than 0, 1 or
     * 2 makes updatePlanSelection return without changing the highlight.
     */
    public int selectedPlan;
    /**
     * Each price stays at "--" until it is replaced. purchase compares against this exact string
     * to decide whether prices have loaded, and onResume and updatePriceDesc display it as is.
     */
    public String yearlyPrice = "--";
    public String monthlyPrice = "--";
    public String lifetimePrice = "--";
    /**
     * Sent as the "from" value in both the "go_pro_pv" and "go_pro_click" events, so the two can
     * be matched by source.
     */
    public String fromSource = "unknown";
    /**
     * One instance, bound to this activity, receives the results of both product queries in
     * initView.
     */
    public final ProductDetailsListener billingCallback = new ProductDetailsListener(this);

    @Override // app.base.BaseActivity
    public final void initView() {
        // The caller passes its source under "ext_from"; when the extra is absent the field keeps
        // the same "unknown" as its initializer.
        String stringExtra = getIntent().getStringExtra("ext_from");
        if (stringExtra == null) {
            stringExtra = "unknown";
        }
        this.fromSource = stringExtra;
        // The two subscription ids go out as one "subs" query and the lifetime id as a separate
        // "inapp" query, because Play Billing looks up subscriptions and one-time products by
        // separate product types.
        List l0 = kotlin.collections.CollectionsKt.listOf(new String[]{"sub_1_year", "sub_1_month"});
        ProductDetailsListener productDetailsListener = this.billingCallback;
        VipManager.queryProductDetails("subs", l0, productDetailsListener);
        VipManager.queryProductDetails("inapp", kotlin.collections.CollectionsKt.listOf("life_time_vip"), productDetailsListener);
        String str = this.fromSource;
        HashMap hashMap = new HashMap();
        hashMap.put("from", str);
        // Logged once per initView call, with only the source attached.
        Analytics.logEvent(this, "go_pro_pv", hashMap);
    }

    @Override // app.base.BaseActivity
    public final boolean isBackEnabled() {
        return false;
    }

    @Override // app.base.BaseActivity
    public final void initListener() {
        DeviceUtils.setStatusBarColor2(this, R.color.white);
        DeviceUtils.setLightStatusBar(this, true);
        // Run before any click listener exists, so the first highlight comes from the starting
        // selectedPlan value.
        updatePlanSelection();
        ((FileItemBinding) getBinding()).ivClose.setOnClickListener(new GoVipClickListener(this, 0));
        ((FileItemBinding) getBinding()).viewTriple.setOnClickListener(new GoVipClickListener(this, 1));
        ((FileItemBinding) getBinding()).viewMonthly.setOnClickListener(new GoVipClickListener(this, 2));
        ((FileItemBinding) getBinding()).viewLife.setOnClickListener(new GoVipClickListener(this, 3));
        ((FileItemBinding) getBinding()).btContinue.setOnClickListener(new GoVipClickListener(this, 4));
        ((FileItemBinding) getBinding()).policyTv.setMovementMethod(new LinkMovementMethod());
        // fileItemBinding and textView refer to the same policyTv view; LinkMovementMethod must be
        // set on it before clicks can reach the spans added below.
        FileItemBinding fileItemBinding = (FileItemBinding) getBinding();
        TextView textView = ((FileItemBinding) getBinding()).policyTv;
        // Index 0 is paired with the privacy text and index 1 with the terms text, both here and
        // in the LinkSpan built for each.
        PolicyLinkAction privacyAction = new PolicyLinkAction(this, 0);
        PolicyLinkAction termsAction = new PolicyLinkAction(this, 1);
        String string = textView.getContext().getString(R.string.privacy_policy);
        String string2 = textView.getContext().getString(R.string.terms_of_service);
        // "<privacy policy> & <terms of service>", each part made clickable
        String C = MessageFormatter.concat(string, " & ", string2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(C);
        // Span bounds come from searching the joined text rather than from fixed offsets. If the
        // privacy text is 14 characters long, h1 is 0 and its span covers 0 to 14; " & " adds 3,
        // so h12 is 17.
        int h1 = StringsKt.indexOf(C, string, 0, false);
        int h12 = StringsKt.indexOf(C, string2, 0, false);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a link
        // does not become part of it.
        spannableStringBuilder.setSpan(new LinkSpan(privacyAction, textView, 0), h1, string.length() + h1, 33);
        spannableStringBuilder.setSpan(new LinkSpan(termsAction, textView, 1), h12, string2.length() + h12, 33);
        fileItemBinding.policyTv.setText(spannableStringBuilder);
        ((FileItemBinding) getBinding()).priceDesTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The three plan options share the screen width minus the side margins
        int j = (BitmapUtilKt.getScreenWidth() - BitmapUtilKt.getDimensionPx(R.dimen.dp_72)) / 3;
        ((FileItemBinding) getBinding()).viewTriple.getLayoutParams().width = j;
        ((FileItemBinding) getBinding()).viewMonthly.getLayoutParams().width = j;
        ((FileItemBinding) getBinding()).viewLife.getLayoutParams().width = j;
        ((FileItemBinding) getBinding()).viewTriple.requestLayout();
        ((FileItemBinding) getBinding()).viewMonthly.requestLayout();
        ((FileItemBinding) getBinding()).viewLife.requestLayout();
        ((FileItemBinding) getBinding()).viewLife.postDelayed(new androidx.camera.core.impl.j_2(this, 20), 200L);
    }

    /**
     * Inflates the layout without a parent and looks up each required child in turn. Before each
     * lookup, i is set to that view's id, so when a lookup returns null the exception below names
     * the first missing view. Some views, such as the guidelines, the header and the background,
     * are only checked for presence and are not passed to the binding.
     */
    @Override // app.base.BaseActivity
    public final ViewBinding createBinding() {
        // Passing null as the parent with attachToRoot false leaves the root unattached, so the
        // base activity is responsible for placing it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_vip_detail, null, false);
        int i = R.id.bottom_layout;
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_layout)) != null) {
            i = R.id.bt_continue;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bt_continue);
            if (textView != null) {
                i = R.id.guide19;
                if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide19)) != null) {
                    i = R.id.guide37;
                    if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide37)) != null) {
                        i = R.id.guide53;
                        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide53)) != null) {
                            i = R.id.guide76;
                            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide76)) != null) {
                                i = R.id.guide81;
                                if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide81)) != null) {
                                    i = R.id.iv_close;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                                    if (imageView != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws a ClassCastException before any later lookup
                                        // runs.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        i = R.id.pay_option_layout;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.pay_option_layout)) != null) {
                                            i = R.id.policyTv;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.policyTv);
                                            if (textView2 != null) {
                                                i = R.id.priceDesTv;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.priceDesTv);
                                                if (textView3 != null) {
                                                    i = R.id.rv_des;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_des);
                                                    if (recyclerView != null) {
                                                        i = R.id.tv_3_days;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_3_days);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_cancel_anytime;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel_anytime)) != null) {
                                                                i = R.id.tv_free_trial;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_free_trial);
                                                                if (textView5 != null) {
                                                                    i = R.id.tv_go_pro;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_go_pro)) != null) {
                                                                        i = R.id.tv_lifetime;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_lifetime);
                                                                        if (textView6 != null) {
                                                                            i = R.id.tv_lifetime_price;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_lifetime_price);
                                                                            if (textView7 != null) {
                                                                                i = R.id.tv_monthly;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_monthly);
                                                                                if (textView8 != null) {
                                                                                    i = R.id.tv_monthly_price;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_monthly_price);
                                                                                    if (textView9 != null) {
                                                                                        i = R.id.tv_tip;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                                                                        if (textView10 != null) {
                                                                                            i = R.id.view_header;
                                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.view_header)) != null) {
                                                                                                i = R.id.view_life;
                                                                                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.view_life);
                                                                                                if (findChildViewById != null) {
                                                                                                    i = R.id.view_monthly;
                                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.view_monthly);
                                                                                                    if (findChildViewById2 != null) {
                                                                                                        i = R.id.view_pro_bg;
                                                                                                        if (ViewBindings.findChildViewById(inflate, R.id.view_pro_bg) != null) {
                                                                                                            i = R.id.view_pro_crown;
                                                                                                            if (ViewBindings.findChildViewById(inflate, R.id.view_pro_crown) != null) {
                                                                                                                i = R.id.view_triple;
                                                                                                                View findChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.view_triple);
                                                                                                                if (findChildViewById3 != null) {
                                                                                                                    // The argument order must match the FileItemBinding
                                                                                                                    // constructor: the root, then 12 typed views, then
                                                                                                                    // the lifetime, monthly and yearly option views.
                                                                                                                    return new FileItemBinding(constraintLayout, textView, imageView, textView2, textView3, recyclerView, textView4, textView5, textView6, textView7, textView8, textView9, textView10, findChildViewById, findChildViewById2, findChildViewById3);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that failed, so the message names the resource of
        // that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.app.Activity
    public final void onResume() {
        // onResume runs after initListener, so the binding is already set up here.
        super.onResume();
        // Prices are redrawn on every resume, so a price loaded while this screen was in the
        // background shows up when the user returns.
        updateYearlyPrice();
        ((FileItemBinding) getBinding()).tvMonthlyPrice.setText(getString(R.string.price_monthly, this.monthlyPrice));
        ((FileItemBinding) getBinding()).tvLifetimePrice.setText(this.lifetimePrice);
        updatePriceDesc();
    }

    /**
     * str is the product id and str2 is passed on to Props. Clicks made before the matching price
     * has loaded are stopped before any analytics or billing call.
     */
    public final void purchase(String str, String str2) {
        // Prices not loaded yet for the chosen product
        if ((com.bumptech.glide.c_2.e(str, "sub_1_year") && com.bumptech.glide.c_2.e(this.yearlyPrice, "--")) || ((com.bumptech.glide.c_2.e(str, "sub_1_month") && com.bumptech.glide.c_2.e(this.monthlyPrice, "--")) || (com.bumptech.glide.c_2.e(str, "life_time_vip") && com.bumptech.glide.c_2.e(this.lifetimePrice, "--")))) {
            // The request is not queued; the user has to tap again once the prices have loaded.
            Toast.makeText(this, R.string.loading_prices, Toast.LENGTH_SHORT).show();
            return;
        }
        String str3 = this.fromSource;
        HashMap hashMap = new HashMap();
        hashMap.put("from", str3);
        hashMap.put("type", str);
        // Logged only once the price check has passed, with the product id under "type".
        Analytics.logEvent(this, "go_pro_click", hashMap);
        PurchaseResultListener purchaseResultListener = new PurchaseResultListener(this, str);
        // Props bundles the product id, str2 and the fixed "vip-page" label for the billing call.
        Props with = PropsImpl.with(str, str2, "vip-page");
        // When product details are supported, the overload that takes an extra 0 argument is used.
        // The adapter's second argument, 0 or 1, follows the path taken, and both paths report to
        // the same PurchaseResultListener for this product.
        if (BillingManager.getInstance().isProductDetailsSupported()) {
            BillingManager.getInstance().initiatePurchaseFlow(this, str, 0, with, new PurchaseListenerAdapter(purchaseResultListener, 0));
        } else {
            BillingManager.getInstance().initiatePurchaseFlow(this, str, with, new PurchaseListenerAdapter(purchaseResultListener, 1));
        }
    }

    // Plan 0: yearly, 1: lifetime, 2: monthly
    public final void updatePlanSelection() {
        // All three colors are read on every call. b3 marks the texts of the chosen plan, and b
        // and b2 are used for the others.
        int b = BitmapUtilKt.getColor(R.color.color_333);
        int b2 = BitmapUtilKt.getColor(R.color.color_666);
        int b3 = BitmapUtilKt.getColor(R.color.color_2AB543);
        // Plan 0 reaches the block at the end of the method, plan 1 the middle block and plan 2
        // the first block. Each block selects one option view, deselects the other two and
        // recolors all nine texts.
        int i = this.selectedPlan;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Any other value returns here, before any view changes, so the previous
                    // highlight stays.
                    return;
                }
                ((FileItemBinding) getBinding()).viewTriple.setSelected(false);
                ((FileItemBinding) getBinding()).viewLife.setSelected(false);
                ((FileItemBinding) getBinding()).viewMonthly.setSelected(true);
                ((FileItemBinding) getBinding()).tv3Days.setTextColor(b);
                ((FileItemBinding) getBinding()).tvFreeTrial.setTextColor(b);
                ((FileItemBinding) getBinding()).tvTip.setTextColor(b2);
                ((FileItemBinding) getBinding()).tvLifetime.setTextColor(b2);
                ((FileItemBinding) getBinding()).tvLifetimePrice.setTextColor(b);
                ((FileItemBinding) getBinding()).tvMonthly.setTextColor(b3);
                ((FileItemBinding) getBinding()).tvMonthlyPrice.setTextColor(b3);
                return;
            }
            ((FileItemBinding) getBinding()).viewTriple.setSelected(false);
            ((FileItemBinding) getBinding()).viewMonthly.setSelected(false);
            ((FileItemBinding) getBinding()).viewLife.setSelected(true);
            ((FileItemBinding) getBinding()).tv3Days.setTextColor(b);
            ((FileItemBinding) getBinding()).tvFreeTrial.setTextColor(b);
            ((FileItemBinding) getBinding()).tvTip.setTextColor(b2);
            ((FileItemBinding) getBinding()).tvLifetime.setTextColor(b3);
            ((FileItemBinding) getBinding()).tvLifetimePrice.setTextColor(b3);
            ((FileItemBinding) getBinding()).tvMonthly.setTextColor(b);
            ((FileItemBinding) getBinding()).tvMonthlyPrice.setTextColor(b2);
            return;
        }
        ((FileItemBinding) getBinding()).viewLife.setSelected(false);
        ((FileItemBinding) getBinding()).viewMonthly.setSelected(false);
        ((FileItemBinding) getBinding()).viewTriple.setSelected(true);
        ((FileItemBinding) getBinding()).tv3Days.setTextColor(b3);
        ((FileItemBinding) getBinding()).tvFreeTrial.setTextColor(b3);
        ((FileItemBinding) getBinding()).tvTip.setTextColor(b3);
        ((FileItemBinding) getBinding()).tvLifetime.setTextColor(b);
        ((FileItemBinding) getBinding()).tvLifetimePrice.setTextColor(b2);
        ((FileItemBinding) getBinding()).tvMonthly.setTextColor(b);
        ((FileItemBinding) getBinding()).tvMonthlyPrice.setTextColor(b2);
    }

    /**
     * The format gets the yearly, monthly and lifetime prices in that order, so the placeholders
     * in price_desc must follow the same order. Any price not yet loaded appears as "--".
     */
    public final void updatePriceDesc() {
        FileItemBinding fileItemBinding = (FileItemBinding) getBinding();
        String string = getString(R.string.price_desc, this.yearlyPrice, this.monthlyPrice, this.lifetimePrice);
        fileItemBinding.priceDesTv.setText(string);
    }

    public final void updateYearlyPrice() {
        FileItemBinding fileItemBinding = (FileItemBinding) getBinding();
        // The string is formatted through the application-wide context from AppContextHolder
        // rather than through this activity.
        String string = AppContextHolder.getInstance().getString(R.string.price_yearly, this.yearlyPrice);
        fileItemBinding.tvTip.setText(string);
    }

    static {
        // The constant's only assignment; nothing in this class reads it.
        DEFAULT_SELECTED = 0;
    }
}
