// Stand-in for the carrier login SDK's page settings: keeps what its login page shows and calls.
package com.rich.oauth.core;

import android.view.View;

import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.PressBackListener;

public class UIConfigBuild {
    View contentView;
    int loginBtnBg;
    int loginBtnWidth;
    int loginBtnHeight;
    String privacyText;
    PressBackListener pressBack;
    CheckboxCheckedChangeListener checkedChange;
    CheckboxUnCheckedClickListener unCheckedClick;

    public static class Builder {
        private final UIConfigBuild config = new UIConfigBuild();

        public void setAuthContentView(View view) {
            config.contentView = view;
        }

        public void setLoginBtnBg(int drawableId) {
            config.loginBtnBg = drawableId;
        }

        public void setPrivacyContentText(String text) {
            config.privacyText = text;
        }

        public void setOnPressBackListener(PressBackListener listener) {
            config.pressBack = listener;
        }

        public void setOnCheckboxCheckedChange(CheckboxCheckedChangeListener listener) {
            config.checkedChange = listener;
        }

        public void setCheckboxUnCheckedClickListener(CheckboxUnCheckedClickListener listener) {
            config.unCheckedClick = listener;
        }

        public void setLoginBtnWidth(int dp) {
            config.loginBtnWidth = dp;
        }

        public void setLoginBtnHight(int dp) {
            config.loginBtnHeight = dp;
        }

        // Placement, colours and links: the plain page leaves them at its own.
        public void setNumberOffsetY(int dp) {
        }

        public void setLogBtnOffsetY(int dp) {
        }

        public void setStatusBar(int color, boolean lightText) {
        }

        public void setProtocol(String name, String url) {
        }

        public void setSecondProtocol(String name, String url) {
        }

        public void setThirdProtocol(String name, String url) {
        }

        public void setPrivacyTextSize(int size) {
        }

        public void setCheckBoxImageWidth(int width) {
        }

        public void setCheckBoxImageheight(int height) {
        }

        public void setPrivacyColor(int linkColor, int textColor) {
        }

        public void setSwitchTextColor(int color) {
        }

        public void setPrivacyBookSymbol(boolean bookSymbol) {
        }

        public UIConfigBuild build() {
            return config;
        }
    }
}
