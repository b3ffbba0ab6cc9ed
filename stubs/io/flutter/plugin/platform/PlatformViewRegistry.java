package io.flutter.plugin.platform;

/** Stand-in for the Flutter engine (no registry serves it): where factories are registered by view type. */
public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
