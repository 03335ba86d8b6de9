// Stand-in for the face verification SDK: no camera or server; a verification of a non-blank
// certifyId on an installed SDK succeeds with code 1000.
package com.aliyun.meta.verify.platform.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class IdentityPlatform {
    private static final IdentityPlatform instance = new IdentityPlatform();
    private Context context;

    public static IdentityPlatform getInstance() {
        return instance;
    }

    public void install(Context context) {
        this.context = context.getApplicationContext();
    }

    public static String getMetaInfo(Context context) {
        try {
            return new JSONObject()
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("packageName", context.getPackageName())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike the real SDK, this answers at once with no camera or server: 2002 before install,
     * 2003 for a blank certifyId, and otherwise 1000 echoing the id and params.
     */
    public void verify(String certifyId, Map<String, String> params, Callback callback) {
        if (context == null) {
            callback.response(new IdentityResponse(2002, null));
        } else if (certifyId == null || certifyId.trim().isEmpty()) {
            callback.response(new IdentityResponse(2003, null));
        } else {
            Map<String, Object> ocrInfo = new LinkedHashMap<>();
            ocrInfo.put("certifyId", certifyId);
            ocrInfo.put("params", params);
            callback.response(new IdentityResponse(1000, ocrInfo));
        }
    }

    public interface Callback {
        boolean response(IdentityResponse response);
    }
}
