package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the vendor's short-drama SDK (no registry serves it): the drama detail player. Once started it
 * loads the drama's episodes; while active it "plays" the current one, shown as plain text. Episodes past the
 * free ones play only once unlocked through the unlock listener. A back press reports a close.
 */
public class DJXDramaDetailFragment extends Fragment implements IDJXWidget {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Integer> unlocked = new HashSet<>();
    private DJXWidgetDramaDetailParams params;
    private DJXDrama drama;
    private int index;
    private boolean active;
    private boolean ready;
    private String state = "loading";
    private TextView text;

    static DJXDramaDetailFragment create(DJXWidgetDramaDetailParams params) {
        DJXDramaDetailFragment fragment = new DJXDramaDetailFragment();
        fragment.params = params;
        fragment.index = params.index;
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        if (active && ready) {
            play();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    /** Moves to an episode, from 1 to the drama's total; any other index is ignored. */
    @Override
    public void setCurrentDramaIndex(int index) {
        if (index < 1 || (drama != null && index > drama.total)) {
            return;
        }
        this.index = index;
        if (active && ready) {
            play();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(requireContext());
        show(state);
        return text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        listener().onDJXClose();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!ready) {
            load();
        }
    }

    private void load() {
        Map<String, Object> request = new HashMap<>();
        request.put("drama_id", params.id);
        listener().onDJXRequestStart(request);
        DJXDrama found = DJXSdk.findDrama(params.id);
        if (found == null) {
            show("not found");
            listener().onDJXRequestFail(-1, "drama " + params.id + " is not in the catalog", request);
            return;
        }
        drama = found;
        List<Map<String, Object>> episodes = new ArrayList<>();
        for (int i = 1; i <= drama.total; i++) {
            episodes.add(episode(i));
        }
        listener().onDJXRequestSuccess(episodes);
        ready = true;
        if (active) {
            play();
        } else {
            show("ready");
        }
    }

    private void play() {
        if (index > params.config.freeSet && !unlocked.contains(index)) {
            show("locked");
            unlock(index);
            return;
        }
        show("playing");
        listener().onDJXVideoPlay(episode(index));
    }

    /** unlockFlowStart, the app's confirm, its ad, then the episode unlocks and plays, or stays locked. */
    private void unlock(int target) {
        IDJXDramaUnlockListener unlockListener = params.config.unlockListener;
        Map<String, Object> map = episode(target);
        unlockListener.unlockFlowStart(drama, info -> onMain(() ->
                unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String adId) {
                        onMain(() -> show("ad showing"));
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        onMain(() -> {
                            if (!result.isVerify()) {
                                show("locked, no reward");
                                unlockListener.unlockFlowEnd(drama,
                                        IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, map);
                                return;
                            }
                            for (int i = target; i < target + info.lockSet; i++) {
                                unlocked.add(i);
                            }
                            unlockListener.unlockFlowEnd(drama, null, map);
                            if (active && index == target) {
                                play();
                            }
                        });
                    }
                })), map);
    }

    private Map<String, Object> episode(int episode) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", params.id);
        map.put("index", episode);
        return map;
    }

    private IDJXDramaListener listener() {
        return params.config.listener;
    }

    private void show(String state) {
        this.state = state;
        if (text != null) {
            text.setText(drama == null ? state : drama.title + " · episode " + index + "/" + drama.total + " · " + state);
        }
    }

    /** Calls from other threads are posted to the main thread. */
    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
