/*
 * Hooks for a session that starts with a numeric id, for its end and for optional JSON data.
 */
package tracker.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface SessionCallback {
    void onSessionStart(final long sessionId);
    void onSessionEnd();
    void onSessionData(@Nullable JSONObject params);
}
