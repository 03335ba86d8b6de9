// Stand-in for the carrier login SDK's callback.
package com.rich.oauth.callback;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailure(String msg);
}
