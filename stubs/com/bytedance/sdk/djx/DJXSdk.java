package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's short-drama SDK (no registry serves it): starts when init could read and parse
 * the settings asset, then serves the small catalog in catalog.json beside this file and makes the drama
 * detail player.
 */
public final class DJXSdk {
    private static String settingsError = "init was not called";
    private static boolean started;
    private static List<DJXDrama> catalog;

    private DJXSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    /** Reads the settings asset; start() tells whether that worked. */
    public static void init(Context context, String settingsName, DJXSdkConfig config) {
        started = false;
        try (InputStream in = context.getAssets().open(settingsName)) {
            new JSONObject(read(in));
            settingsError = null;
        } catch (Exception e) {
            settingsError = "cannot read settings " + settingsName + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        started = settingsError == null;
        listener.onStartComplete(started, started ? "" : settingsError);
    }

    public static IDJXService service() {
        return new IDJXService() {
            @Override
            public void requestAllDrama(int offset, int count, boolean order, IDJXDramaCallback callback) {
                if (!started) {
                    callback.onError(-1, "SDK not started");
                    return;
                }
                List<DJXDrama> all = catalog();
                callback.onSuccess(new ArrayList<>(all.subList(Math.min(offset, all.size()),
                        Math.min(offset + count, all.size()))), null);
            }

            @Override
            public void requestDrama(List<Long> ids, IDJXDramaCallback callback) {
                if (!started) {
                    callback.onError(-1, "SDK not started");
                    return;
                }
                List<DJXDrama> found = new ArrayList<>();
                for (DJXDrama drama : catalog()) {
                    if (ids.contains((long) drama.id)) {
                        found.add(drama);
                    }
                }
                callback.onSuccess(found, null);
            }
        };
    }

    public static IDJXWidgetFactory factory() {
        return DJXDramaDetailFragment::create;
    }

    static DJXDrama findDrama(int id) {
        for (DJXDrama drama : catalog()) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    private static synchronized List<DJXDrama> catalog() {
        if (catalog == null) {
            try (InputStream in = DJXSdk.class.getResourceAsStream("catalog.json")) {
                JSONArray array = new JSONArray(read(in));
                List<DJXDrama> dramas = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    DJXDrama drama = new DJXDrama();
                    drama.id = item.getInt("id");
                    drama.title = item.getString("title");
                    drama.coverImage = item.getString("coverImage");
                    drama.status = item.getInt("status");
                    drama.total = item.getInt("total");
                    drama.type = item.getString("type");
                    drama.desc = item.getString("desc");
                    drama.scriptName = item.getString("scriptName");
                    drama.scriptAuthor = item.getString("scriptAuthor");
                    dramas.add(drama);
                }
                catalog = dramas;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the catalog", e);
            }
        }
        return catalog;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
