// Stand-in for the face verification SDK's answer.
package com.aliyun.meta.verify.platform.api;

import java.util.Map;

public class IdentityResponse {
    public final int code;
    public final Map<String, Object> ocrInfo;

    IdentityResponse(int code, Map<String, Object> ocrInfo) {
        this.code = code;
        this.ocrInfo = ocrInfo;
    }
}
