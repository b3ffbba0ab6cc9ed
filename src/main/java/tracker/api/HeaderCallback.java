/*
 * Supplies a map of header strings for a given log level, or null.
 */
package tracker.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public interface HeaderCallback {

    @Nullable
    HashMap<String, String> getHeaders(@NonNull LogLevel level);
}
