package io.flutter.plugin.common;

/** Stand-in for the Flutter engine (no registry serves it): the standard codec's type and instance. */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
