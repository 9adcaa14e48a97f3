/*
 * Helpers for checking purchase signatures and for finding installed non-system apps that declare
 * a billing metadata entry. Signature checks pass the purchase's original JSON and signature to
 * Security.verifyPurchase. An IOException from that call becomes a false result with a log line.
 */
package com.renrafen.lib.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BillingUtils {
    /**
     * 验证订阅可用性
     */
    public static boolean isValidPurchase(Purchase purchase, String key) {
        // A null purchase counts as invalid instead of throwing.
        if (purchase == null) {
            return false;
        }
        return verifyValidSignature(key, purchase.getOriginalJson(), purchase.getSignature());
    }

    public static boolean verifyValidSignature(String base64PublicKey, String signedData,
            String signature) {
        try {
            return Security.verifyPurchase(base64PublicKey, signedData, signature);
        } catch (IOException e) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * 获取声明了计费元数据的非系统应用包名
     */
    public static List<String> getBillingPackages(Context context) {
        PackageManager pManager = context.getPackageManager();

        //获取手机内所有应用
        long start = System.currentTimeMillis();
        // MATCH_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data;
        // the elapsed time is logged because scanning every installed package can be slow.
        List<PackageInfo> packages = pManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        Log.d("BillingUtils", "getBillingPackages: 耗时"+(System.currentTimeMillis()-start));
        // A null package list yields null rather than an empty list, so callers must handle both.
        if(packages == null){
            return null;
        }

        List<String> pkgList = new ArrayList<>();
        for (PackageInfo paklist : packages) {

            // 过滤掉系统app
            if ((ApplicationInfo.FLAG_SYSTEM & paklist.applicationInfo.flags) != 0) {
                continue;
            }

            try {
                // A second lookup is needed because the first query did not request GET_META_DATA;
                // a package removed in between throws NameNotFoundException and is skipped.
                ApplicationInfo appInfo = pManager.getApplicationInfo(paklist.packageName, PackageManager.GET_META_DATA);

                if (appInfo != null && appInfo.metaData != null) {
                    String string = appInfo.metaData.getString("AMBER_BILLING");
                    // Only a non-empty string value counts; a missing key or an empty value
                    // excludes the package.
                    if (!TextUtils.isEmpty(string)) {
                        pkgList.add(paklist.packageName);
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return pkgList;
    }
}
