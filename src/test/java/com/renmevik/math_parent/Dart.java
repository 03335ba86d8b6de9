/*
 * Builds and sets up MainActivity under Robolectric, then sends method calls through its
 * DartExecutor with itself as the Result, so each answer is kept as a line of text in replies.
 */
package com.renmevik.math_parent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays Dart's part: starts MainActivity as Android does and records each answer it gets. */
public class Dart implements MethodChannel.Result {
    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();
    public final DartExecutor executor = activity.getFlutterEngine().getDartExecutor();
    public final List<String> replies = new ArrayList<>();

    /** Sends one call and returns the last answer. */
    public String call(String channel, String method, Object arguments) {
        executor.invokeMethod(channel, method, arguments, this);
        // Idling the main looper runs any posted work, so answers given later on that thread are
        // recorded before reading.
        shadowOf(Looper.getMainLooper()).idle();
        // A call that gets no answer returns the previous reply, or null if none has come yet.
        return replies.isEmpty() ? null : replies.get(replies.size() - 1);
    }

    @Override
    public void success(Object result) {
        replies.add("reply: " + result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        replies.add("error: " + errorCode + " " + errorMessage);
    }

    @Override
    public void notImplemented() {
        replies.add("not implemented");
    }
}
