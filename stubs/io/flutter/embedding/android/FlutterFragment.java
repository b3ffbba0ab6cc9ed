package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** Stand-in for the Flutter engine (no registry serves it): the Flutter view, which holds platform views. */
public class FlutterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike Flutter's rendering view, an empty FrameLayout only holds platform views.
        FrameLayout flutterView = new FrameLayout(requireContext());
        ((FlutterFragmentActivity) requireActivity()).getFlutterEngine()
                .getPlatformViewsController().attachToView(flutterView);
        return flutterView;
    }
}
