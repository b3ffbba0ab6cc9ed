package io.flutter.plugin.common;

/** Stand-in for the Flutter engine (no registry serves it): a codec's type; this engine passes objects. */
public interface MessageCodec<T> {
}
