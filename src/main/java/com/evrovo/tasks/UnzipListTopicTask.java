package com.evrovo.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.SharedPref;

import java.io.File;

/**
 * Extracts one topic list's text archive, plus its media archive when needed, into the
 * course-language text folder and the shared media folder.
 */
public class UnzipListTopicTask extends AsyncTask<Void, Void, Boolean> {

    private EventListeners.IUnzipListTopicTaskListener listener;
    private FileUtil fileUtil;

    private File mediaDirectory;
    private File textDirectory;      private File mediaZipFile;
    private File textZipFile;
    private String fileName;
    private String zipFileName;


    public UnzipListTopicTask(Context context, EventListeners.IUnzipListTopicTaskListener listener, String fileName) {
        this.listener = listener;
        this.fileName = fileName;
        fileUtil = new FileUtil(context);

        mediaDirectory = new File(context.getFilesDir(), "media");
        String courseLanguageCode = SharedPref.getInstance(context).getCourseLanguageCode();
        // The text folder depends on the course language code read at construction time, so a
        // language change after creating the task does not affect it.
        textDirectory = new File(context.getFilesDir(), "text/" + courseLanguageCode);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        zipFileName = fileName + ".zip";
        File unzipDirectory = new File(mediaDirectory, fileName);
        mediaZipFile = new File(mediaDirectory, zipFileName);
        textZipFile = new File(textDirectory, zipFileName);
        LogUtil.d("downloaddd", "zip " + textZipFile.getPath());

        try {
            // Media is unpacked only when its folder is missing and its archive exists, so
            // existing media is not extracted twice and a missing media archive is allowed.
            if (!unzipDirectory.exists() && mediaZipFile.exists()) {
                fileUtil.unzip(mediaZipFile, mediaDirectory);
            }

            // The text archive is required: if it is missing or unreadable, the exception makes
            // the whole task report failure.
            fileUtil.unzip(textZipFile, textDirectory);
            return true;
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (!result) {
            listener.onUnzipListTopicFailed();
        } else {
            // Both archives are deleted only on success, and each existence check avoids touching
            // a file that was never downloaded.
            if (textZipFile.exists())
                textZipFile.delete();
            if (mediaZipFile.exists())
                mediaZipFile.delete();

            listener.onUnzipListTopicSuccessful();
        }
    }
}
