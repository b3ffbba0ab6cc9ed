/*
 * Describes a page by its title, its path and a JSON object of extras.
 */
package tracker.api;

import org.json.JSONObject;

public interface PageInfo {
    String title();

    String path();

    JSONObject getExtras();
}
