/*
 * Sets up the engine's method channels. FlutterTky registers its own channel on the shared
 * messenger. Fast-login and face-auth calls are switched on their method name and handed to
 * FastLogin or the FaceAuthToolkit singleton, with notImplemented for unknown names. The
 * FlutterTky instance is cleared in onDestroy, so its callbacks stop reaching Dart after the
 * activity ends.
 */
package com.renmevik.math_parent;

import com.renmevik.math_parent.bridge.FaceAuthToolkit;
import com.renmevik.math_parent.bridge.FlutterTky;
import com.renmevik.math_parent.fastLogin.FastLogin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter's host: wires the classroom, one-tap login and face verification channels.
 */
public class MainActivity extends FlutterActivity {
    /**
     * Kept in a field so onDestroy can clear the same instance that initTky set up.
     */
    private final FlutterTky flutterTky = new FlutterTky();

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        flutterTky.initTky(this, messenger);

        MethodChannel fastLoginChannel = new MethodChannel(messenger, "flutter_fast_login");
        FastLogin fastLogin = new FastLogin(this, fastLoginChannel);
        // FastLogin answers preLogin later, while toLoginPage answers null at once; the page's
        // actions come back to Dart as calls on this same channel.
        fastLoginChannel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "preLogin":
                    fastLogin.handlePreLogin(result);
                    break;
                case "toLoginPage":
                    fastLogin.toLoginPage();
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
            }
        });

        new MethodChannel(messenger, "flutter_face_auth").setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "init":
                    // An auth sent before init is answered null, as FaceAuthTest shows.
                    FaceAuthToolkit.INSTANCE.init(this);
                    result.success(null);
                    break;
                case "getMetaInfo":
                    result.success(FaceAuthToolkit.INSTANCE.getInfo(this));
                    break;
                case "auth":
                    FaceAuthToolkit.INSTANCE.auth(this, call.arguments, result);
                    break;
                default:
                    result.notImplemented();
            }
        });
    }

    @Override
    protected void onDestroy() {
        flutterTky.clear();
        super.onDestroy();
    }
}
