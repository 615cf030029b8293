package com.evrovo.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.SharedPref;
import com.evrovo.models.Topic;

import java.io.File;

/**
 * Extracts a topic's text and media archives, with file names taken from the topic name.
 */
public class UnzipTopicTask extends AsyncTask<Void, Void, Boolean> {

    private EventListeners.IUnzipTopicTaskListener listener;
    private FileUtil fileUtil;

    private File mediaDirectory;
    private File textDirectory;
    private File mediaZipFile;
    private File textZipFile;
    private Topic topic;
    private String fileName;
    private String zipFileName;

    public UnzipTopicTask(Context context, EventListeners.IUnzipTopicTaskListener listener, Topic topic) {
        this.listener = listener;
        this.topic = topic;
        mediaDirectory = new File(context.getFilesDir(), "media");
        String courseLanguageCode = SharedPref.getInstance(context).getCourseLanguageCode();
        textDirectory = new File(context.getFilesDir(), "text/" + courseLanguageCode);
        fileUtil = new FileUtil(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onStartUnzipping();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File unzipDirectory;

        // When topic is null, the name comes from fileName, which no constructor sets here, so the
        // zip name would be "null.zip".
        if (topic == null) {

            zipFileName = fileName + ".zip";
            unzipDirectory = new File(mediaDirectory, fileName);
        } else {
            zipFileName = topic.getName() + ".zip";
            unzipDirectory = new File(mediaDirectory, topic.getName());
        }
        
        mediaZipFile = new File(mediaDirectory, zipFileName);
        textZipFile = new File(textDirectory, zipFileName);
        LogUtil.d("downloaddd", "zip " + textZipFile.getPath());

        try {
            // Media extraction is skipped when the topic's media folder already exists or no media
            // archive is present.
            if (!unzipDirectory.exists() && mediaZipFile.exists()) {
                fileUtil.unzip(mediaZipFile, mediaDirectory);
            }

            fileUtil.unzip(textZipFile, textDirectory);
            return true;
        } catch (Exception e) {
            // Unlike the other unzip tasks, this one does not log the exception before reporting
            // failure.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            if (textZipFile.exists())
                textZipFile.delete();
            if (mediaZipFile.exists())
                mediaZipFile.delete();
            listener.onCompleteUnzipping();
        } else {
            listener.onUnzipFailed();
        }
    }
}
