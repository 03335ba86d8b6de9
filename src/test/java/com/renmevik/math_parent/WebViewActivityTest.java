/*
 * Covers WebViewActivity and DialogUtils. The page loads the url extra with JavaScript on, hands
 * every link to an ACTION_VIEW intent while staying on the first page, and finishes on its close
 * button; without a url nothing loads. The common dialog shows the configured texts and falls back
 * to defaults. It runs the matching callback when confirm or refuse closes it, and it closes on an
 * outside click only while cancelable.
 */
package com.renmevik.math_parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static WebViewActivity start(String url) {
        Intent intent = new Intent().putExtra("url", url);
        // A null url builds the activity with no intent, so it gets no url extra.
        return Robolectric.buildActivity(WebViewActivity.class, url == null ? null : intent).setup().get();
    }

    @Test
    public void showsThePageAndSendsLinksToTheBrowser() {
        WebViewActivity activity = start("https://app.example/a.html");
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://app.example/a.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // true means the WebView does not load the link itself; the activity opens it instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://app.example/b.html"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://app.example/b.html", opened.getDataString());
        assertEquals("https://app.example/a.html", shadow.getLastLoadedUrl());
        // checkActivities(true) makes startActivity throw for an intent no activity can take, so
        // the next line shows such a link is still handled.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "noapp://b"));

        activity.findViewById(R.id.imageButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlLeavesThePageBlank() {
        assertNull(shadowOf((WebView) start(null).findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void commonDialogShowsItsTextsAndRunsCallbacksAfterDismissing() {
        WebViewActivity activity = start(null);
        List<String> ran = new ArrayList<>();
        // From Java, the Kotlin config lambda has to return Unit.INSTANCE.
        AlertDialog dialog = DialogUtils.show(activity, config -> {
            config.withTitle("提示").withMessage("内容").withConfirmText("好").withCancelText("不")
                    .withOnConfirm(() -> ran.add("confirm")).withOnCancel(() -> ran.add("cancel"));
            return Unit.INSTANCE;
        });
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("不", ((TextView) dialog.findViewById(R.id.dialog_refuse)).getText().toString());
        // A click inside the content layout leaves the dialog open.
        dialog.findViewById(R.id.dialog_layout).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Only onConfirm ran.
        assertEquals(List.of("confirm"), ran);

        dialog = DialogUtils.showCommonDialog(activity, new DialogUtils.DialogConfig().withOnCancel(() -> ran.add("cancel")));
        // A config with no title hides the title view, and confirm falls back to 确定.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title).getVisibility());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dialog_confirm)).getText().toString());
        // Refuse closes the dialog and runs onCancel.
        dialog.findViewById(R.id.dialog_refuse).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm", "cancel"), ran);

        dialog = DialogUtils.showCommonDialog(activity, new DialogUtils.DialogConfig().withShowCancel(false));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_refuse).getVisibility());
        // A click on the outer layout closes a cancelable dialog.
        dialog.findViewById(R.id.dialog_main_layout).performClick();
        assertFalse(dialog.isShowing());

        dialog = DialogUtils.showCommonDialog(activity, new DialogUtils.DialogConfig().withCancelable(false));
        // With cancelable off, the outer click does nothing.
        dialog.findViewById(R.id.dialog_main_layout).performClick();
        assertTrue(dialog.isShowing());
    }
}
