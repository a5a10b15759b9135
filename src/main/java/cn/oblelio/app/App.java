package cn.oblelio.app;

import android.app.Application;

import cn.oblelio.app.common.StringCache;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        loadShippedData("SystemObjCache");
        loadShippedData("CitiesCache");
    }

    /** Puts the shipped assets/key.json into the cache when the cache has none. */
    private void loadShippedData(String key) {
        StringCache cache = StringCache.get(this);
        if (cache.getAsString(key) != null) {
            return;
        }
        try (InputStream in = getAssets().open(key + ".json")) {
            cache.put(key, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("missing asset " + key, e);
        }
    }
}
