package com.evrovo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric builds App from the manifest and runs its onCreate before the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSetsUpContextAndRemoteConfigDefaults() {
        // The same object, not a wrapper around the application.
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // The values of res/xml/default_values.xml, which onCreate installs as Remote Config defaults.
        assertEquals("ok", FirebaseRemoteConfig.getInstance().getString("dino_is_ok"));
        // Both keys come from the same defaults file, so either missing means the defaults were
        // not installed.
        assertEquals("ok", FirebaseRemoteConfig.getInstance().getString("dino_native_is_ok"));
    }
}
