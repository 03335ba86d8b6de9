// Stand-in for the carrier login SDK's callback.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String msg);
}
