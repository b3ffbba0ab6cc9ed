package com.bytedance.sdk.djx.model;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): the app's answer to an unlock: which drama, how many episodes, paid how. */
public class DJXDramaUnlockInfo {
    public final int dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;

    public DJXDramaUnlockInfo(int dramaId, int lockSet, DJXDramaUnlockMethod method) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
    }
}
