// Stand-in for the carrier login SDK's logger.
package com.rich.oauth.util;

import android.util.Log;

public class RichLogUtil {
    public static void e(String message) {
        Log.e("RichAuth", message);
    }
}
