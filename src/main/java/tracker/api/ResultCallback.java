/*
 * Deprecated callback given one non-null JSON result; TrackerApi still exposes it through
 * getJsonCallback.
 */
package tracker.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface ResultCallback {
    void onResult(@NonNull JSONObject result);
}
