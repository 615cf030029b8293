// Stand-in for Firebase Remote Config (not served here). The defaults are read for real from the
// app's XML resource; a fetch reaches no server and activates nothing new, so the defaults stay
// in force.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context application;
    private Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context application) {
        this.application = application;
    }

    /**
     * One instance per application, as the real API keeps one per app. The real API takes no
     * Context, so the application is asked of the framework (ActivityThread.currentApplication).
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with the entries (&lt;entry&gt;&lt;key&gt;..&lt;/key&gt;&lt;value&gt;..
     * &lt;/value&gt;&lt;/entry&gt;) of the application's XML resource.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // Parsed at once on the calling thread, unlike the real API, which reads the defaults in
        // the background.
        Map<String, String> entries = new HashMap<>();
        try {
            XmlResourceParser parser = application.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        entries.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
            parser.close();
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults = entries;
        return Tasks.forResult(null);
    }

    /**
     * Completes successfully with false: no fetched values were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /**
     * The default for the key, or "" as the real API gives for an unknown key.
     */
    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
