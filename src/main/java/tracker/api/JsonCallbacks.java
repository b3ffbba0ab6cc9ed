/*
 * Three hooks, each given optional JSON parameters; TrackerApi.addCallbacks registers them
 * together with an EventCallback.
 */
package tracker.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface JsonCallbacks {
    void onFirst(@Nullable JSONObject params);

    void onSecond(@Nullable JSONObject params);

    void onThird(@Nullable JSONObject params);
}
