package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

/** Stand-in for the Flutter engine (no registry serves it): makes the platform views of one view type. */
public abstract class PlatformViewFactory {
    /** Creation args reach {@link #create} as objects: the codec is not used. */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
