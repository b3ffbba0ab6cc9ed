/*
 * Callback given a long time and a non-null string; setServiceCallback registers it.
 */
package tracker.api;

import androidx.annotation.NonNull;

public interface TimedStringCallback {
    void onTimedString(long time, @NonNull String string);
}
