// Stand-in for the carrier one-tap login SDK: the carrier comes from the SIM operator, the login
// page is a plain full-screen dialog, and a token is a fresh random one.
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

import org.json.JSONObject;

import java.util.UUID;

public class RichAuth {
    private static final RichAuth instance = new RichAuth();
    private static final String[] CARRIERS = {"mobile", "unicom", "telecom"};
    private Dialog page;

    public static RichAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onInitFailure("no app id");
        } else {
            callback.onInitSuccess();
        }
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        if ("0".equals(getOperatorType(activity))) {
            callback.onPreLoginFailure("no carrier");
        } else {
            callback.onPreLoginSuccess();
        }
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom, "0" none. */
    public String getOperatorType(Context context) {
        // The carrier here comes from the SIM operator code alone, with no network check.
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        switch (op == null ? "" : op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "1";
            case "46001": case "46006": case "46009":
                return "2";
            case "46003": case "46005": case "46011":
                return "3";
            default:
                return "0";
        }
    }

    public void login(Activity activity, UIConfigBuild config, TokenCallback callback) {
        CheckBox privacy = new CheckBox(activity);
        privacy.setText(config.privacyText);
        privacy.setOnCheckedChangeListener((box, checked) -> config.checkedChange.onCheckboxCheckedChange(checked));
        Button login = new Button(activity);
        login.setText("登录");
        login.setBackgroundResource(config.loginBtnBg);
        login.setOnClickListener(v -> {
            int carrier = Integer.parseInt(getOperatorType(activity));
            if (!privacy.isChecked()) {
                config.unCheckedClick.onCheckboxChecked(activity, new JSONObject());
            } else if (carrier == 0) {
                callback.onTokenFailureResult("no carrier");
            } else {
                // The token is a random UUID made on the device, not one issued by the carrier.
                callback.onTokenSuccessResult(UUID.randomUUID().toString(), CARRIERS[carrier - 1]);
            }
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(config.contentView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(privacy);
        float density = activity.getResources().getDisplayMetrics().density;
        root.addView(login, (int) (config.loginBtnWidth * density), (int) (config.loginBtnHeight * density));
        page = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        page.setContentView(root);
        page.setOnCancelListener(d -> config.pressBack.onPressBackListener());
        page.show();
    }

    public void closeOauthPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }
}
