package com.bytedance.sdk.djx.model;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): what an unlock is paid with. */
public enum DJXDramaUnlockMethod {
    METHOD_AD
}
