/*
 * Shows a screen with a list of descriptions, a close button and an underlined cancel text. The
 * cancel text is hidden when the lifetime product has already been bought. createBinding builds
 * the VipBinding that initView and initListener then use through getBinding().
 */
package com.renrafen.selvator.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.databinding.VipBinding;
import app.coroutines.DeviceUtils;
import app.core.BitmapUtilKt;
import app.vip.ui.SpacingItemDecoration;
import app.vip.ui.VipClickListener;
import app.vip.ui.VipShowDescAdapter;

import com.renrafen.lib.billing.BillingManager;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import scan.editor.ScannerHelper;

public final class VipActivity extends BaseActivity {
    public static final ScannerHelper Companion = new ScannerHelper(21, 0);

    @Override // app.base.BaseActivity
    public final boolean isBackEnabled() {
        return false;
    }

    @Override // app.base.BaseActivity
    public final void initView() {
        // Asks BillingManager directly whether the lifetime product was bought.
        boolean isSkuBought = BillingManager.getInstance().isSkuBought("life_time_vip");
        d_2.j(this, "init " + isSkuBought, 4);
        ((VipBinding) getBinding()).tvCancel.setVisibility(isSkuBought ? 8 : 0);
    }

    @Override // app.base.BaseActivity
    public final void initListener() {
        DeviceUtils.setStatusBarColor2(this, R.color.white);
        DeviceUtils.setLightStatusBar(this, true);
        RecyclerView recyclerView = ((VipBinding) getBinding()).rvDes;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(BitmapUtilKt.getDimensionPx(R.dimen.dp_16)));
        recyclerView.setAdapter(new VipShowDescAdapter());
        TextView textView = ((VipBinding) getBinding()).tvCancel;
        // Underline the text
        textView.setPaintFlags(textView.getPaintFlags() | 8);
        // Index 0 is given to the cancel text and index 1 to the close button.
        textView.setOnClickListener(new VipClickListener(this, 0));
        ((VipBinding) getBinding()).ivClose.setOnClickListener(new VipClickListener(this, 1));
    }

    @Override // app.base.BaseActivity
    public final ViewBinding createBinding() {
        // Same pattern as GoVipActivity.createBinding: i holds the id being checked, so a missing
        // view is named in the exception. tv_pro, tv_thanks and view_pro_bg are only checked for
        // presence and are not passed to VipBinding.
        View inflate = getLayoutInflater().inflate(R.layout.activity_vip_show, null, false);
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
        if (imageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.rv_des;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_des);
            if (recyclerView != null) {
                i = R.id.tv_cancel;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
                if (textView != null) {
                    i = R.id.tv_pro;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_pro)) != null) {
                        i = R.id.tv_thanks;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_thanks)) != null) {
                            i = R.id.view_pro_bg;
                            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.view_pro_bg)) != null) {
                                return new VipBinding(constraintLayout, imageView, recyclerView, textView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
