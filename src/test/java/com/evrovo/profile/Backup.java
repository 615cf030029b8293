package com.evrovo.profile;

import android.app.Activity;

import com.evrovo.base.DriveServiceHelper;

import java.io.File;
import java.io.FileWriter;

/**
 * Restores a Drive backup as the app does once it has downloaded one: the preferences file, as
 * Android writes shared_prefs XML, in the cache file that DriveServiceHelper reads.
 */
final class Backup {

    private Backup() {
    }

    static void restore(Activity activity, String... entries) throws Exception {
        // The same cache file DriveServiceHelper reads, so the restore below finds it.
        File file = new File(activity.getCacheDir(), DriveServiceHelper.DRIVE_SHARED_PREFERENCES_FILE_NAME);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
            for (String entry : entries) {
                // Entries go in verbatim: each must be well-formed XML with its text escaped.
                writer.write("    " + entry + "\n");
            }
            writer.write("</map>\n");
        }
        // The app's own restore step reads the file written above.
        new DriveServiceHelper(activity, activity, null).convertToSharedPreference();
    }
}
