// Stand-in for the carrier login SDK's callback.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface CheckboxUnCheckedClickListener {
    void onCheckboxChecked(Context context, JSONObject par1);
}
