package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter engine (no registry serves it): makes the engine, lets the app configure it,
 * and shows the Flutter fragment, tagged "flutter_fragment", that holds the platform views.
 */
public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Flutter, where the fragment owns it, the activity makes the engine here, and no
        // Dart runs.
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
        if (getSupportFragmentManager().findFragmentByTag("flutter_fragment") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FlutterFragment(), "flutter_fragment")
                    .commitNow();
        }
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
