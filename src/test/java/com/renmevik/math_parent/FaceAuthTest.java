/*
 * Drives the flutter_face_auth channel through Dart. It checks auth before and after init, the
 * meta info JSON and auth with bad arguments. It also checks how the channel comment inside the
 * APK decides whether ShowBlbumIcon is sent.
 */
package com.renmevik.math_parent;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceAuthTest {
    private final Dart dart = new Dart();

    private String auth(Object arguments) {
        return dart.call("flutter_face_auth", "auth", arguments);
    }

    private static HashMap<String, Object> certify(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("certifyId", id);
        return map;
    }

    @Test
    public void initMetaInfoAndAuth() throws Exception {
        // The SDK is installed once for the whole run, so the call before init comes first.
        assertEquals("reply: null", auth(certify("c-1")));
        assertEquals("reply: null", dart.call("flutter_face_auth", "init", null));
        // substring(7) drops the "reply: " prefix to leave the JSON.
        String meta = dart.call("flutter_face_auth", "getMetaInfo", null).substring(7);
        assertEquals("com.renmevik.math_parent", new JSONObject(meta).getString("packageName"));
        assertEquals("reply: {\"certifyId\":\"c-1\",\"params\":{\"ShowBlbumIcon\":\"0\"}}", auth(certify("c-1")));

        // A map with no certifyId and a non-map argument are both answered null.
        assertEquals("reply: null", auth(new HashMap<>()));
        assertEquals("reply: null", auth("c-1"));

        File apk = File.createTempFile("app", ".apk");
        for (String channel : new String[] {"Google", "huawei"}) {
            // Writes a minimal zip whose archive comment is the channel. Pointing sourceDir at it
            // makes auth read that channel, and only the first channel adds ShowBlbumIcon.
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.setComment(channel);
            }
            dart.activity.getApplicationInfo().sourceDir = apk.getPath();
            assertEquals("Google".equals(channel), auth(certify("c-2")).contains("ShowBlbumIcon"));
        }
    }
}
