package com.google.android.play.core.missingsplits;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Core's MissingSplitsManagerFactory (not served): its manager reads the app's own
 * manifest and installation. Splits are missing when the application meta-data
 * "com.android.vending.splits.required" is true and the installed package has no split APKs; the
 * manager then logs it and answers true. It disables nothing and stops no process.
 */
public final class MissingSplitsManagerFactory {
    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return () -> {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            Bundle metaData = packageInfo.applicationInfo == null ? null : packageInfo.applicationInfo.metaData;
            boolean required = metaData != null && metaData.getBoolean("com.android.vending.splits.required", false);
            boolean missing = required && (packageInfo.splitNames == null || packageInfo.splitNames.length == 0);
            if (missing) {
                Log.w("MissingSplitsManager", "The app was installed without its required split APKs.");
            }
            return missing;
        };
    }
}
