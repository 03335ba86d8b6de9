// Stand-in for the classroom SDK's settings: keeps what it is set to.
package com.zalnotra.tools;

import android.content.Context;

public class FunctionSetManage {
    private static final FunctionSetManage instance = new FunctionSetManage();
    public int appName;
    public int appLogo;
    public String carshEnterprise;
    public boolean skipDeviceTesting;
    public boolean guide;
    public boolean hidePermissionDialog;
    public boolean hideViewFlipper;

    public static FunctionSetManage getInstance() {
        return instance;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    public void setCarshEnterprise(String carshEnterprise) {
        this.carshEnterprise = carshEnterprise;
    }

    public void setIsSkipDeviceTesting(Context context, boolean skip) {
        skipDeviceTesting = skip;
    }

    public void setIsGuide(Context context, boolean guide) {
        this.guide = guide;
    }

    public void setHidePermissionDialog(boolean hide) {
        hidePermissionDialog = hide;
    }

    public void setHideViewFlipper(boolean hide) {
        hideViewFlipper = hide;
    }

    /** The share of each stream's maximum that a room starts at. */
    public float getMaxVolume() {
        return 0.7f;
    }
}
