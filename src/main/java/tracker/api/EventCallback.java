/*
 * Callback that receives a non-null event name with optional JSON parameters.
 */
package tracker.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {

    void onEventV3(@NonNull String event, @Nullable JSONObject params);
}
