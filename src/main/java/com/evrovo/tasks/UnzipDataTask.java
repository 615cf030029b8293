package com.evrovo.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evrovo.base.FileUtil;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;

import java.io.File;

/**
 * Unpacks a downloaded data archive into the app's internal files directory on a background thread
 * and reports the outcome to the listener on the main thread.
 */
public class UnzipDataTask extends AsyncTask<Void, Void, Boolean> {

    private EventListeners.IUnzipDataTaskListener listener;
    private File zipFile;
    private FileUtil fileUtil;
    private File targetFolder;
    private Context context;

    public UnzipDataTask(Context context, EventListeners.IUnzipDataTaskListener listener, File zipFile) {
        this.context = context;
        this.listener = listener;
        this.zipFile = zipFile;
        fileUtil = new FileUtil(context);
        targetFolder = context.getFilesDir();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onStartUnzippingData();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Any exception from extraction becomes a false result, so onPostExecute picks the
            // failure branch instead of the task crashing.
            fileUtil.unzip(zipFile, targetFolder);
            return true;
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // The archive is deleted only after a successful extraction, so a failed run keeps it
            // on disk.
            zipFile.delete();
            listener.onUnzipDataSuccessful();
        } else {
            listener.onUnzipDataFailed();
            try {
                File textFolder = new File(targetFolder, "text");
                File mediaFolder = new File(targetFolder, "media");
                // Removed with their contents, so no partly extracted data stays in place.
                FileUtil.deleteRecursive(textFolder);
                FileUtil.deleteRecursive(mediaFolder);
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
        }
    }
}
