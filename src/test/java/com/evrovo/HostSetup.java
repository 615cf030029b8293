package com.evrovo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Environment;
import android.speech.RecognitionService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.security.KeyStore;

/**
 * Gives the app under Robolectric what a device gives it: the APK's signing certificate (the
 * debug one in data/debug.keystore), mounted external storage with free space, a MediaPlayer that
 * accepts any file, a speech recognition service, and the RECORD_AUDIO permission.
 */
public final class HostSetup {
    /**
     * Read from the working directory, so tests that use it must run from the module root.
     */
    public static final String KEYSTORE = "data/debug.keystore";

    private HostSetup() {
    }

    public static void apply() throws Exception {
        // Runs first so no singleton from an earlier test is still alive while this test's device
        // is set up.
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());

        KeyStore keyStore = KeyStore.getInstance(new File(KEYSTORE), "android".toCharArray());
        byte[] certificate = keyStore.getCertificate("androiddebugkey").getEncoded();
        // The app reads this as its own signing certificate; ArchiveMaker's Encrypt and the app's
        // readers need the same one.
        packageManager.getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 64 MB free: the first start asks for 40 MB * 1.1 (TopicFragment.getData).
        int blocks = 64 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
        // Free, available and total are all the same count. Example: 67,108,864 bytes / BLOCK_SIZE
        // gives the block count, above the 44 MB asked for.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), blocks, blocks, blocks);

        // Every data source reports a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));

        ComponentName speech = new ComponentName("com.android.speech", "com.android.speech.RecognitionService");
        // With the service and its filter registered, queries for
        // RecognitionService.SERVICE_INTERFACE find one recognizer.
        packageManager.addServiceIfNotPresent(speech);
        packageManager.addIntentFilterForService(speech, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * A new process starts with the app's singletons empty; Robolectric keeps static fields from
     * one test to the next, where they would still hold the previous test's application.
     */
    public static void freshProcess() throws Exception {
        // Each pair is a class name and the name of one of its static fields.
        String[][] singletons = {{"com.evrovo.base.SharedPref", "instance"}, {"com.evrovo.speech.Speech", "instance"},
                {"com.evrovo.base.DatabaseManager", "databaseManager"}, {"com.evrovo.base.DatabaseManager", "myDatabase"}};
        for (String[] singleton : singletons) {
            // Class.forName also initialises the class, so its static initialisers have run before
            // the field is cleared. A renamed field fails here.
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
