// Stand-in for Flutter's BinaryMessenger, carrying method calls instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, String method, Object arguments);
}
