package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): the drama catalog. */
public interface IDJXService {
    void requestAllDrama(int offset, int count, boolean order, IDJXDramaCallback callback);

    void requestDrama(List<Long> ids, IDJXDramaCallback callback);

    interface IDJXDramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DJXDrama> list, Map<String, Object> extra);
    }
}
