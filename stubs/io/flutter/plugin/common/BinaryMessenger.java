package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine (no registry serves it): carries method calls between the native and
 * the Dart side of a channel, as objects, with no codec.
 */
public interface BinaryMessenger {
    /** A native call to Dart; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** The native handler of Dart's calls on the channel; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
