// Stand-in for Flutter's FlutterActivity: a plain Activity that makes an engine and lets the app configure it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
