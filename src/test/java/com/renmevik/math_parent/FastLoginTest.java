/*
 * Drives the flutter_fast_login channel and its login page. preLogin depends on the SIM operator,
 * and toLoginPage shows a dialog whose texts and margins are checked. Each page action must send
 * exactly one call back to Dart, or give only a toast when login can't go on. toDart holds those
 * calls in order as "channel method arguments".
 */
package com.renmevik.math_parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {
    private final Dart dart = new Dart();
    private final List<String> toDart = dart.executor.toDart;

    /**
     * The SIM operator code is what RichAuth.getOperatorType maps to a carrier.
     */
    private void sim(String operator) {
        TelephonyManager telephony = (TelephonyManager) dart.activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator(operator);
    }

    private Dialog openPage(String operator) {
        sim(operator);
        assertEquals("reply: null", dart.call("flutter_fast_login", "toLoginPage", null));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        return page;
    }

    /** The page's own login button and privacy box follow the content view. */
    private void login(Dialog page, boolean ticked) {
        // The root is the LinearLayout that RichAuth.login builds: child 0 is the content view
        // holding numService, 1 the privacy CheckBox and 2 the login Button.
        ViewGroup root = (ViewGroup) page.findViewById(R.id.numService).getParent().getParent();
        ((android.widget.CheckBox) root.getChildAt(1)).setChecked(ticked);
        root.getChildAt(2).performClick();
    }

    @Test
    public void preLoginIsReadyOnlyWithACarrier() {
        sim("46007");
        assertEquals("reply: true", dart.call("flutter_fast_login", "preLogin", null));
        // An empty operator maps to no carrier, so preLogin answers false.
        sim("");
        assertEquals("reply: false", dart.call("flutter_fast_login", "preLogin", null));
        assertEquals(2, dart.replies.size());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void loginPageShowsTheCarrierAndPlacesItsLines() {
        Dialog page = openPage("46001");
        assertEquals("手机认证服务由中国联通提供", ((TextView) page.findViewById(R.id.numService)).getText());
        // 31026 is in no carrier list, so the line omits the carrier name.
        assertEquals("手机认证服务", ((TextView) openPage("31026").findViewById(R.id.numService)).getText());

        DisplayMetrics metrics = dart.activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // For a 1080-pixel-wide screen at density 3, these are 1100 and 864 + 630 = 1494.
        assertEquals(width + 20, ((ViewGroup.MarginLayoutParams) page.findViewById(R.id.numService).getLayoutParams()).topMargin);
        assertEquals(width * 600 / 750 + (int) (210 * metrics.density),
                ((ViewGroup.MarginLayoutParams) page.findViewById(R.id.other_method).getLayoutParams()).topMargin);
        ViewGroup root = (ViewGroup) page.findViewById(R.id.numService).getParent().getParent();
        // The login button spans the full screen width.
        assertEquals(width, root.getChildAt(2).getLayoutParams().width);
    }

    @Test
    public void pageActionsReachDart() {
        Dialog page = openPage("46003");
        page.findViewById(R.id.login_close).performClick();
        assertFalse(page.isShowing());
        assertEquals("flutter_fast_login closePage null", toDart.get(0));

        page = openPage("46003");
        page.findViewById(R.id.other_method).performClick();
        assertFalse(page.isShowing());
        assertEquals("flutter_fast_login otherMethod null", toDart.get(1));

        // A back press cancels the dialog through a posted message, so the looper must idle before
        // closePage is sent.
        openPage("46003").onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("flutter_fast_login closePage null", toDart.get(2));

        page = openPage("46003");
        login(page, false);
        assertEquals("请勾选同意后再登录", ShadowToast.getTextOfLatestToast());
        // An unticked box only toasts, and toDart still holds just the three earlier calls.
        assertEquals(3, toDart.size());

        login(page, true);
        assertFalse(page.isShowing());
        // Split into at most three parts so spaces inside the JSON stay in the data.
        String[] sent = toDart.get(3).split(" ", 3);
        assertEquals("submitData", sent[1]);
        JsonObject data = JsonParser.parseString(sent[2]).getAsJsonObject();
        // 46003 gives carrier 3.
        assertEquals(3, data.get("carrier").getAsInt());
        assertEquals("YOUR_APP_ID", data.get("appId").getAsString());
        assertFalse(data.get("token").getAsString().isEmpty());
    }

    @Test
    public void loginWithNoCarrierOnlyToasts() {
        Dialog page = openPage("");
        login(page, true);
        // With no carrier the token fails: a toast shows, the page stays open and nothing reaches
        // Dart.
        assertEquals("获取手机号失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isShowing());
        assertTrue(toDart.isEmpty());
    }
}
