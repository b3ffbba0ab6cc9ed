package com.bytedance.sdk.djx.model;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): how locked episodes are unlocked; the app shows its own ad. */
public enum DJXDramaUnlockAdMode {
    MODE_SPECIFIC
}
