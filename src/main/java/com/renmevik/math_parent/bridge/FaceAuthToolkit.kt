/*
 * Wraps the IdentityPlatform face-verification SDK for a Flutter method channel. `init` installs
 * the SDK, `getInfo` returns its meta-info string, and `auth` runs verification for a certifyId.
 * `auth` always answers through result.success, with either JSON of the OCR info or null.
 */
package com.renmevik.math_parent.bridge

import android.app.Activity
import com.aliyun.meta.verify.platform.api.IdentityPlatform
import com.aliyun.meta.verify.platform.api.IdentityResponse
import com.google.gson.Gson
import com.tencent.vasdolly.helper.ChannelReaderUtil
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * @Description: 人脸认证sdk
 */
object FaceAuthToolkit {
    private const val TAG = "FaceAuthToolkit"

    /**
     * 初始化
     */
    fun init(activity: Activity) {
        IdentityPlatform.getInstance().install(activity)
    }

    /**
     * 获取metaInfo
     */
    fun getInfo(activity: Activity): String {
        return IdentityPlatform.getMetaInfo(activity)
    }

    /**
     * 人脸识别
     */
    fun auth(activity: Activity, arguments: Any, result: MethodChannel.Result) {
        try {
            // A wrong argument type, a missing certifyId or a non-String certifyId throws here,
            // and the catch below turns it into a null reply.
            val params = arguments as HashMap<*, *>
            val certifyId = params["certifyId"] as String

            val args: LinkedHashMap<String, String> = LinkedHashMap()
            var market = ChannelReaderUtil.getChannel(activity)
            // An empty or unreadable channel counts as "Google", and only that channel adds the
            // ShowBlbumIcon option to the verify arguments.
            if (market.isNullOrEmpty()) market = "Google"
            if ("Google" == market) {
                args["ShowBlbumIcon"] = "0"
            }

            IdentityPlatform.getInstance().verify(certifyId, args) { response: IdentityResponse? ->
                val success =  response != null && 1000 == response.code
                if (success){
                    result.success(Gson().toJson(response!!.ocrInfo))
                }else{
                    result.success(null)
                }
                success
            }
        } catch (e: Exception) {
            // Failures come back as success(null), not error, so the Dart side must treat null as
            // failure.
            result.success(null)
        }
    }
}
