package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): the drama detail player, shown through its fragment. */
public interface IDJXWidget {
    Fragment getFragment();

    void setActive(boolean active);

    boolean isReady();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);
}
