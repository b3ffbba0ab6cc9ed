/*
 * Reads a JSON array stored under a key into a list of non-empty strings or of compiled regular
 * expressions. Both parsers return null, never an empty list, when the key is absent, its value is
 * not an array, the array is empty, or any element fails to read or compile.
 */
package tracker.monitor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    public static List<String> parseStringList(JSONObject object, String key) {
        try {
            // optJSONArray yields null when the key is absent or holds no array, which falls
            // through to the null return.
            JSONArray array = object.optJSONArray(key);
            if (array != null && array.length() > 0) {
                int count = array.length();
                List<String> out = new ArrayList<String>(count);

                for (int i = 0; i < count; i++) {
                    String string = array.getString(i);
                    // Null and empty strings are skipped, so ["a","","b"] gives [a, b], while
                    // ["",""] gives an empty list rather than null.
                    if (!TextUtils.isEmpty(string)) {
                        out.add(string);
                    }
                }

                return out;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    public static List<Pattern> parsePatterns(JSONObject object, String key) {
        try {
            JSONArray array = object.optJSONArray(key);
            if (array != null && array.length() > 0) {
                int count = array.length();
                List<Pattern> out = new ArrayList<Pattern>(count);

                for (int i = 0; i < count; i++) {
                    String string = array.getString(i);
                    if (!TextUtils.isEmpty(string)) {
                        // Pattern.compile throws on bad syntax; the catch below then discards
                        // every pattern already parsed and returns null.
                        out.add(Pattern.compile(string));
                    }
                }

                return out;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Treats null like an empty list, which matches the null results of the parsers above.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
