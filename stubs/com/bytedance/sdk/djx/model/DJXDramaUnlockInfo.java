package com.bytedance.sdk.djx.model;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): the app's answer to an unlock, of which this stand-in reads how many episodes it unlocks. */
public class DJXDramaUnlockInfo {
    public final int lockSet;

    public DJXDramaUnlockInfo(int dramaId, int lockSet, DJXDramaUnlockMethod method) {
        this.lockSet = lockSet;
    }
}
