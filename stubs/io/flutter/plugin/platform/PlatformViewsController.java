package io.flutter.plugin.platform;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine (no registry serves it): holds the registered factories and creates a
 * platform view, as Dart asks, inside the Flutter view.
 */
public class PlatformViewsController implements PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private ViewGroup flutterView;

    public PlatformViewRegistry getRegistry() {
        return this;
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public void attachToView(ViewGroup flutterView) {
        this.flutterView = flutterView;
    }

    /** What Dart's create message does: the view of a registered type, added to the Flutter view. */
    public PlatformView createView(String viewType, int viewId, Object args) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("No factory for view type " + viewType);
        }
        PlatformView view = factory.create(flutterView.getContext(), viewId, args);
        // The view is added with the container's default layout params, not sized or placed by
        // Dart's layout as in Flutter.
        flutterView.addView(view.getView());
        views.put(viewId, view);
        return view;
    }

    /** What Dart's dispose message does, when the page leaves: the view leaves the Flutter view and is disposed. */
    public void disposeView(int viewId) {
        PlatformView view = views.remove(viewId);
        flutterView.removeView(view.getView());
        view.dispose();
    }
}
