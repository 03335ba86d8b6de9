// Stand-in for the carrier login SDK's callback.
package com.rich.oauth.callback;

public interface TokenCallback {
    void onTokenSuccessResult(String token, String operatorType);

    void onTokenFailureResult(String msg);
}
