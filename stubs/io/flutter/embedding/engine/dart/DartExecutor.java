// Stand-in for Flutter's DartExecutor: plays the Dart side of the method channels.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** Each platform-to-Dart call, as "channel method arguments". */
    public final List<String> toDart = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, String method, Object arguments) {
        toDart.add(channel + " " + method + " " + arguments);
    }

    /** Delivers a call from Dart as the engine would. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
    }
}
