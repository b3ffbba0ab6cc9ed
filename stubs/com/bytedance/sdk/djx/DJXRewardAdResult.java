package com.bytedance.sdk.djx;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): whether a custom ad earned its reward. */
public class DJXRewardAdResult {
    private final boolean verify;

    public DJXRewardAdResult(boolean verify) {
        this.verify = verify;
    }

    public boolean isVerify() {
        return verify;
    }
}
