// Stand-in for the channel reader: the channel is the installed APK's zip comment.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
