package io.flutter.plugin.platform;

import android.view.View;

/** Stand-in for the Flutter engine (no registry serves it): a native view shown among Flutter's widgets. */
public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
