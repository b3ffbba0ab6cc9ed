package com.bytedance.sdk.djx.interfaces.listener;

import java.util.List;
import java.util.Map;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): the player's events; each does nothing unless overridden. */
public abstract class IDJXDramaListener {
    public void onDJXClose() {
    }

    public void onDJXPageChange(int index, Map<String, Object> data) {
    }

    public void onDJXRequestFail(int code, String msg, Map<String, Object> data) {
    }

    public void onDJXRequestStart(Map<String, Object> data) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDJXSeekTo(int time, long duration) {
    }

    public void onDJXVideoCompletion(Map<String, Object> data) {
    }

    public void onDJXVideoContinue(Map<String, Object> data) {
    }

    public void onDJXVideoOver(Map<String, Object> data) {
    }

    public void onDJXVideoPause(Map<String, Object> data) {
    }

    public void onDJXVideoPlay(Map<String, Object> data) {
    }

    public void onDramaSwitch(Map<String, Object> data) {
    }

    public void onDurationChange(long duration) {
    }

    public void onDramaGalleryClick(Map<String, Object> data) {
    }

    public void onDramaGalleryShow(Map<String, Object> data) {
    }

    public void onRewardDialogShow(Map<String, Object> data) {
    }

    public void onUnlockDialogAction(String event, Map<String, Object> data) {
    }
}
