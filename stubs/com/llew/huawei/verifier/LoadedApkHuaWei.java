// Stand-in for the Huawei receiver-limit workaround: acts on Huawei devices only, where it just logs.
package com.llew.huawei.verifier;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public class LoadedApkHuaWei {
    public static void hookHuaWeiVerifier(Application application) {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("LoadedApkHuaWei", "verifier hook for " + application.getPackageName());
        }
    }
}
