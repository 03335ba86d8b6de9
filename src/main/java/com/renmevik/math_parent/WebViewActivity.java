/*
 * Full-screen activity that shows the page named by the "url" intent extra in a WebView, with a
 * back button that finishes it. The window is drawn edge to edge behind a hidden status bar. Any
 * navigation the page starts is handed to an outside app instead of staying in the WebView.
 */
package com.renmevik.math_parent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        //返回按钮点击事件
        findViewById(R.id.imageButton).setOnClickListener(v -> finish());

        //沉浸式状态栏
        WindowCompat.setDecorFitsSystemWindows(getWindow(),false);
        // With decor no longer fitting system windows, the layout extends under the status bar,
        // and a transparent colour lets the content show through instead of a solid strip.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Display cutout modes exist only from API 28, so older devices skip this and keep the
        // default cutout handling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView());

        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());

        // Once hidden, a swipe from the edge brings the status bar back briefly, and it then hides
        // again by itself rather than staying visible.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);


        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());

        // 获取传递过来的URL参数
        String url = getIntent().getStringExtra("url");
        // This replaces the plain client set above. Every link the page follows opens in the
        // system browser; one that no app can open is dropped. Returning true keeps the WebView on
        // its first page. The initial loadUrl does not pass through this callback.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 启动系统浏览器打开链接
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        // Without a "url" extra the WebView stays blank and only the back button does anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
