/*
 * Drives a one-tap phone-number login through the RichAuth SDK on behalf of Flutter.
 * handlePreLogin initialises the SDK, runs its pre-login and answers the pending method call with
 * true or false. toLoginPage opens the SDK's authorisation page around a custom content view. It
 * lays out the number, the login button and the other-method link below a top region sized from
 * the screen width. Closing, choosing another method and a successful token are reported back over
 * the shared channel.
 */
package com.renmevik.math_parent.fastLogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.renmevik.math_parent.R;
import com.renmevik.math_parent.util.ReturnActionType;
import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONObject;

public class FastLogin {
    /**
     * Both fields are set once in the constructor. The activity hosts the SDK pages and toasts,
     * and the channel carries the page's results back to Flutter.
     */
    private final Activity activity;
    private final MethodChannel methodChannel;

    public FastLogin(
            Activity activity,
            MethodChannel methodChannel
    ) {
        this.activity = activity;
        this.methodChannel = methodChannel;
    }


    /**
     * Answers the Flutter result with true only when both SDK init and preLogin succeed, and with
     * false when either fails. The result is never completed with an error.
     */
    public void handlePreLogin(MethodChannel.Result resultObj) {
        RichAuth.getInstance().init(this.activity, "YOUR_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
                RichLogUtil.e("初始化成功!");
                RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
                    @Override
                    public void onPreLoginSuccess() {
                        RichLogUtil.e("预登录成功!");
                        resultObj.success(true);

                    }

                    @Override
                    public void onPreLoginFailure(String msg) {
                        RichLogUtil.e("预登陆失败：" + msg);
                        resultObj.success(false);
                    }
                });
            }

            @Override
            public void onInitFailure(String msg) {
                RichLogUtil.e("预登陆失败：" + msg);
                resultObj.success(false);
            }
        });
    }

    /**
     * Builds the custom part of the authorisation page. The layout is inflated against a
     * match-parent ConstraintLayout so its layout params are resolved without attaching it. The
     * close and other-method buttons are then wired and the operator notice is filled in.
     */
    private View getContentView(int layoutId) {
        // 创建根布局
        ConstraintLayout rootView = new ConstraintLayout(this.activity);

        // 设置根布局的 LayoutParams
        ConstraintLayout.LayoutParams rootParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        );
        rootView.setLayoutParams(rootParams);

        View contentView = LayoutInflater.from(this.activity).inflate(layoutId, rootView, false);

        // Close shuts the SDK page first and then tells Flutter. The other-method button below
        // does the reverse: it sends its event before closing the page.
        contentView.findViewById(R.id.login_close).setOnClickListener((view) -> {
            RichLogUtil.e("退出页面");
            RichAuth.getInstance().closeOauthPage();
            methodChannel.invokeMethod(ReturnActionType.CLOSE_PAGE.getLabel(), null);
        });
        contentView.findViewById(R.id.other_method).setOnClickListener((view) -> {
            RichLogUtil.e("退出页面");
            methodChannel.invokeMethod(ReturnActionType.OTHER_METHOD.getLabel(), null);
            RichAuth.getInstance().closeOauthPage();

        });
        TextView tv = contentView.findViewById(R.id.numService);
        String operatorType = RichAuth.getInstance().getOperatorType(activity);
        // Only the codes "1", "2" and "3" set a notice text. Any other value leaves the text view
        // with the text from its layout.
        switch (operatorType) {
            case "1":
                tv.setText("手机认证服务由中国移动提供");
                break;
            case "2":
                tv.setText("手机认证服务由中国联通提供");
                break;
            case "3":
                tv.setText("手机认证服务由中国电信提供");
                break;
        }
        return contentView;
    }

    public void toLoginPage() {
        UIConfigBuild.Builder config = new UIConfigBuild.Builder();

        View contentView = getContentView(R.layout.oauth_root_view2);
        config.setAuthContentView(contentView);

        TextView numService = contentView.findViewById(R.id.numService);
        TextView otherMethod = contentView.findViewById(R.id.other_method);

        // 将图片的像素值转换为dp
        int pxValue = activity.getResources().getDisplayMetrics().widthPixels;  // 屏幕宽度
        float density = activity.getResources().getDisplayMetrics().density;  // 屏幕密度
        // pxValue * 600 / 750 is integer arithmetic giving the px height of a region 600/750 of
        // the screen width, and dividing by density turns it into dp. For a 1080 px wide screen at
        // density 3: 1080*600/750 = 864 px, and 864/3 = 288 dp.
        int dpValue = (int) ((pxValue * 600 / 750) / density);  // 转换为dp
        Log.d("toLoginPage", "toLoginPage: " + dpValue);

        int otherMethodHeight = 20;
        ViewGroup.MarginLayoutParams numServiceParams = (ViewGroup.MarginLayoutParams) numService.getLayoutParams();

        // numService is placed by a pixel margin of the full screen width plus 20, which is 1100
        // px on a 1080 px wide screen.
        numServiceParams.topMargin = (pxValue + otherMethodHeight);
        numService.setLayoutParams(numServiceParams);

        // The SDK offsets are in dp from the top. With dpValue 288 the number sits at 328 and the
        // login button at 433.
        config.setNumberOffsetY(dpValue + 40);
        int loginBtnOffsetDPX = dpValue + 145;
        config.setLogBtnOffsetY(loginBtnOffsetDPX);
        config.setStatusBar(Color.argb(0, 0, 0, 0), false);
        // loginBtnOffsetDPX - dpValue is always 145, so this is (145 + 65) dp converted to px: 630
        // px at density 3.
        int otherMethodOffset = (int) ((loginBtnOffsetDPX - dpValue + 65) * density);

        // 其他方式按钮位于图片与登录按钮之下
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) otherMethod.getLayoutParams();
        // This margin is in px: 864 + 630 = 1494 for the example screen, which puts the
        // other-method view below the region and the login button.
        layoutParams.topMargin = (pxValue * 600 / 750 + otherMethodOffset);
        otherMethod.setLayoutParams(layoutParams);


        // The full screen width, in dp like the height and offsets.
        config.setLoginBtnWidth((int) (pxValue / density));
        config.setLoginBtnHight(50);
        config.setLoginBtnBg(R.drawable.bg_green);
        config.setProtocol("服务使用协议", "https://app.example/agreement.html");
        config.setSecondProtocol("隐私政策", "https://app.example/agreement.html");
        config.setThirdProtocol("儿童隐私政策", "https://app.example/ChildPrivacyPolicy.html");
        config.setPrivacyContentText("登录$$运营商条款$$并同意服务使用协议、隐私政策和儿童隐私政策进行本机号码登录");
        config.setPrivacyTextSize(16);
        config.setCheckBoxImageWidth(25);
        config.setCheckBoxImageheight(25);
        config.setPrivacyColor(0xFF00AF4B, Color.BLACK);
        config.setSwitchTextColor(Color.BLUE);
        config.setPrivacyBookSymbol(true);


        // Back only notifies Flutter. Unlike the close button, it does not call closeOauthPage
        // here.
        config.setOnPressBackListener(new PressBackListener() {
            @Override
            public void onPressBackListener() {
                //用户点击返回按钮的时候，会执行这个回调
                Log.e("一键登录", "返回");

                methodChannel.invokeMethod(ReturnActionType.CLOSE_PAGE.getLabel(), null);

            }
        });


        //设置勾选框和登录按钮的监听事件
        config.setOnCheckboxCheckedChange(new CheckboxCheckedChangeListener() {
            @Override
            public void onCheckboxCheckedChange(boolean isChecked) {
                Log.e("login", "设置授权页勾选框和登录按钮的监听事件");
            }
        });

        config.setCheckboxUnCheckedClickListener(new CheckboxUnCheckedClickListener() {
            @Override
            public void onCheckboxChecked(Context context, JSONObject par1) {
                //提示用户勾选协议
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "请勾选同意后再登录", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        // On success the page is closed and Flutter gets one SUBMIT_DATA call whose argument is a
        // JSON string holding token, appId and carrier.
        RichAuth.getInstance().login(activity, config.build(), new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String token, String operatorType) {
                RichLogUtil.e("token:$token");
                RichAuth.getInstance().closeOauthPage();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", token);
                map.put("appId", "YOUR_APP_ID");
                // The operator names map to the same codes 1 to 3 that getOperatorType uses. Any
                // other name leaves carrier out of the map, so the JSON holds only token and
                // appId.
                switch (operatorType) {
                    case "mobile":
                        // 中国移动
                        map.put("carrier", 1);
                        break;
                    case "unicom":
                        // 中国联通
                        map.put("carrier", 2);
                        break;
                    case "telecom":
                        // 中国电信
                        map.put("carrier", 3);
                        break;
                }
               methodChannel.invokeMethod(ReturnActionType.SUBMIT_DATA.getLabel(), new Gson().toJson(map));
            }

            @Override
            public void onTokenFailureResult(String s) {
                RichLogUtil.e("onTokenFailureResult" + s);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "获取手机号失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

}
