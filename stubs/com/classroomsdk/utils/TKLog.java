// Stand-in for the classroom SDK's logger: logs through android.util.Log.
package com.classroomsdk.utils;

import android.util.Log;

public class TKLog {
    private static boolean enabled = true;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void uploadLog(String message) {
        if (enabled) {
            Log.i("TKLog", message);
        }
    }
}
