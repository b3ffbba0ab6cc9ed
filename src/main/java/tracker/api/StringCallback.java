/*
 * Callback given one non-null string, named as an event name.
 */
package tracker.api;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onString(@NonNull String eventName);
}
