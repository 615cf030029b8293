/*
 * Backs up the app's preferences XML to the Google Drive app-data space and restores it into
 * SharedPref. A confirm dialog leads to Google sign-in, and the returned intent goes to
 * handleSignInData. That method builds a Drive client, checks whether a backup exists, then
 * uploads the local file or downloads and imports the stored one. Upload and download are
 * AsyncTasks that only queue Drive work on one single-thread executor. On completion they set
 * need-upload or need-download flags, call LoginListener and toggle the fullscreen loading layout.
 * The drive field is shared by all Drive calls and must be set before any of them run.
 */
package com.evrovo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrovo.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveServiceHelper {

    /**
     * Name of the backup file in Drive and of its downloaded copy in the cache directory; the
     * upload, the backup check and the download all match Drive files by this exact name.
     */
    public static final String DRIVE_SHARED_PREFERENCES_FILE_NAME = "dino_english_shared_preferences";
    /**
     * Drive's hidden per-app space, used both as the parent of uploaded files and as the space to
     * list; it is reachable with the drive.appdata scope that signIn and every client builder here
     * request.
     */
    private static final String DRIVE_BACKUP_FOLDER = "appDataFolder";

    private Context context;
    private Activity activity;
    /**
     * Fullscreen overlay used as the loading indicator; showing or hiding it changes view
     * visibility, so it belongs on the UI thread.
     */
    private RelativeLayout rlFullscreenLoading;

    /**
     * One worker thread, so the backup check, uploads and downloads reach Drive one at a time in
     * the order they were queued.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private Drive drive;
    private DialogHelper dialogHelper;
    private LoginListener loginListener;

    /**
     * Fixed path of the local preferences XML that uploadFile sends as the backup.
     */
    private String sharedPrefPath;
    /**
     * Target of downloadFile; convertToSharedPreference builds the same path again on its own to
     * read it back.
     */
    private String cachedSharedPrefPath;

    /**
     * Result strings of uploadFile and downloadFile, compared with equals; anything other than
     * SUCCESSFUL is handled as a failure.
     */
    public static final String SUCCESSFUL = "successful";
    public static final String FAILED = "fails";

    /**
     * Sign-in and sync outcomes; every call comes from a Task success or failure listener added
     * without an executor, so it arrives on the main thread.
     */
    public interface LoginListener {
        void onLoginSuccessful(GoogleSignInAccount account);
        void onLoginFailed(Exception e);

        void onUploadProgressSuccessful();
        void onDownloadProgressSuccessful();
    }

    public DriveServiceHelper(Context context, Activity activity, RelativeLayout rlFullscreenLoading) {
        this.context = context;
        this.activity = activity;
        this.rlFullscreenLoading = rlFullscreenLoading;

        dialogHelper = new DialogHelper(context, activity);

        sharedPrefPath = "/data/data/com.evrovo/shared_prefs/com.evrovo_preferences.xml";
        cachedSharedPrefPath = context.getCacheDir() + "/" + DRIVE_SHARED_PREFERENCES_FILE_NAME;
    }

    public void setDrive(Drive drive) {
        this.drive = drive;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Only checks that a last signed-in Google account is stored; whether the Drive scope was
     * granted is not looked at.
     */
    public static boolean isSignedIn(Context context) {
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context);
        return lastSignedInAccount != null;
    }

    /**
     * Only the confirm button goes on to signIn; cancel just dismisses the dialog.
     */
    public void openLoginDialog() {
        View dialogContentView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();

        if (dialog.getWindow() != null) {
            // Transparent window background so only the inflated layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTitle = dialogContentView.findViewById(R.id.tv_title);
        tvTitle.setBackground(Utils.getDrawable(context, R.drawable.bg_dialog_top));
        tvTitle.setText(activity.getResources().getString(R.string.app_name));
        TextView tvContent = dialogContentView.findViewById(R.id.tv_content);
        TextView tvConfirm = dialogContentView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogContentView.findViewById(R.id.tv_cancel);

        tvContent.setText(context.getString(R.string.login_confirm));

        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(view -> {
            dialog.dismiss();
            signIn();
        });
        dialog.setView(dialogContentView);
        dialog.show();
        DialogHelper.setDialogWidth(activity, dialog, 0.9F);
    }

    /**
     * The result comes back to the activity under Constants.REQUEST_SIGN_IN, and the activity must
     * hand that intent to handleSignInData to finish the login.
     */
    private void signIn() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, signInOptions);

        activity.startActivityForResult(googleSignInClient.getSignInIntent(), Constants.REQUEST_SIGN_IN);
    }

    /**
     * Shows the overlay, turns the sign-in result into a Drive client and picks the first sync.
     * With no backup in Drive it uploads local progress, or from the splash screen only reports
     * the upload as done; otherwise it downloads and imports the backup. The overlay is closed by
     * whichever sync path ends the flow.
     */
    public void handleSignInData(Intent data, boolean fromSplash) {
        openLoadingDialog();
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(account -> {
                    GoogleAccountCredential credential =
                            GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                    credential.setSelectedAccount(account.getAccount());
                    Drive googleDriveService =
                            new Drive.Builder(
                                    AndroidHttp.newCompatibleTransport(),
                                    new GsonFactory(),
                                    credential)
                                    .build();

                    setDrive(googleDriveService);

                    // The check runs on the executor because it calls Drive; its listeners run
                    // back on the main thread, so they may touch the overlay and dialogs.
                    isFirstTimeBackup().addOnSuccessListener(isFirstTimeBackup -> {
                        if (isFirstTimeBackup) {
                            LogUtil.d("loginnnn", "upload");

                            if(!fromSplash) {
                                uploadProgress(account);
                            } else {
                                // From the splash screen nothing is uploaded on a first backup;
                                // the listener is simply told the upload finished.
                                loginListener.onUploadProgressSuccessful();
                            }
                        } else {
                            LogUtil.d("loginnnn", "download");

                            downloadProgress(account, fromSplash);
                        }
                    }).addOnFailureListener(exception -> {
                        closeLoadingDialog();
                        dialogHelper.showErrorDialog(context.getString(R.string.data_synchronization_error), context.getString(R.string.data_synchronization_error_message));
                    });

                    // notify login successful
                    if (loginListener != null) {
                        // Fires as soon as the backup check has been queued, before its result or
                        // any sync outcome is known.
                        loginListener.onLoginSuccessful(account);
                    }
                })
                .addOnFailureListener(error -> {
                    if (loginListener != null) {
                        loginListener.onLoginFailed(error);
                    }
                });
    }

    public void uploadProgress(GoogleSignInAccount account) {
        // Foreground upload: shows the overlay, closes it at the end and shows an error dialog on
        // failure.
        new UploadProgressTask(account).execute();
    }

    public void uploadProgressInBackground() {
        // Silent upload for the last signed-in account; with no overlay or dialog, only the
        // need-upload flag records a failure.
        new UploadProgressTask().execute();
    }

    class UploadProgressTask extends AsyncTask<Void, Void, Boolean> {

        GoogleSignInAccount account;
        /**
         * Set only by the account constructor; gates both the overlay and the error dialog.
         */
        private boolean withLoadingDialog;

        public UploadProgressTask(GoogleSignInAccount account) {
            this.account = account;
            withLoadingDialog = true;
        }

        /**
         * Rebuilds the Drive client from the stored account because this path runs without a fresh
         * sign-in. With no account the drive field keeps its earlier value; if that is null, the
         * queued upload fails and only the need-upload flag is set.
         */
        public UploadProgressTask() {
            withLoadingDialog = false;
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            this.account = account;

            if (account != null) {
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                credential.setSelectedAccount(account.getAccount());
                Drive googleDriveService =
                        new Drive.Builder(
                                AndroidHttp.newCompatibleTransport(),
                                new GsonFactory(),
                                credential)
                                .build();

                setDrive(googleDriveService);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (withLoadingDialog) {
                openLoadingDialog();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Only queues uploadFile and returns at once, so onPostExecute runs before the upload
            // ends; all result handling lives in the Task listeners on the main thread.
            uploadFile()
                    // notify upload successful
                    .addOnSuccessListener(fileId -> {
                        // Success clears the need-upload flag; a FAILED result or a failed Task
                        // sets it instead.
                        if (fileId.equals(SUCCESSFUL)) {
                            SharedPref.getInstance(context).setNeedUploadProgress(false);
                            if (loginListener != null) {
                                loginListener.onUploadProgressSuccessful();
                            }
                            if (withLoadingDialog) {
                                closeLoadingDialog();
                            }
                        } else {
                            SharedPref.getInstance(context).setNeedUploadProgress(true);
                            if (withLoadingDialog) {
                                closeLoadingDialog();
                                dialogHelper.showErrorDialog(context.getString(R.string.data_synchronization_error), context.getString(R.string.data_synchronization_error_message));
                            }
                        }
                    })
                    .addOnFailureListener(exception -> {
                        SharedPref.getInstance(context).setNeedUploadProgress(true);
                        if (withLoadingDialog) {
                            closeLoadingDialog();
                            dialogHelper.showErrorDialog(context.getString(R.string.data_synchronization_error), context.getString(R.string.data_synchronization_error_message));
                        }
                    });

            return null;
        }

        @Override
        protected void onPostExecute(Boolean e) {
            super.onPostExecute(e);
        }
    }

    public Task<String> uploadFile() {
        // Lists existing backups before creating the new file, so the new file is not among
        // oldFiles and is never deleted. If that listing throws, the Task itself fails; errors
        // from create onward are caught and give FAILED, and a failed create leaves the old
        // backups in place. Example: with two old copies listed, one new file is created and both
        // old ids are deleted.
        return Tasks.call(executor, () -> {
            List<File> oldFiles = getDriveFileList();

            try {
                File fileMetaData = getFileInDriveFolder(DRIVE_SHARED_PREFERENCES_FILE_NAME);
                FileContent fileContent = getFileContent(sharedPrefPath);
                drive.files().create(fileMetaData, fileContent).execute();
                for (File f : oldFiles) {
                    if (f.getName().equals(DRIVE_SHARED_PREFERENCES_FILE_NAME)) {
                        // the older backup is replaced only once the new one exists
                        deleteFile(f.getId());
                    }
                }
                return SUCCESSFUL;
            } catch (Exception e) {
                LogUtil.d("backupppp", e.getMessage());
                return FAILED;
            }
        });
    }

    private FileContent getFileContent(String filePath) {
        // Uploaded as text/plain, the same type getDriveFileList filters on, so the backup appears
        // in later listings.
        return new FileContent("text/plain", new java.io.File(filePath));
    }

    /**
     * Errors are only logged, so a failed delete never turns a completed upload into FAILED; the
     * old copy then simply stays beside the new one.
     */
    private void deleteFile(String fileId) {
        try {
            drive.files().delete(fileId).execute();
        } catch (IOException ex) {
            LogUtil.d("backupp", "delete error " + ex);
        }
    }

    /**
     * Metadata only: the name plus the app-data space as parent, which stores the file in that
     * hidden space.
     */
    private File getFileInDriveFolder(String fileName) {
        File metadata = new File();
        metadata.setName(fileName);
        metadata.setParents(Collections.singletonList(DRIVE_BACKUP_FOLDER));
        return metadata;
    }

    // need download backup or upload for the 1st time
    public Task<Boolean> isFirstTimeBackup() {
        // Resolves true when Drive holds no file named DRIVE_SHARED_PREFERENCES_FILE_NAME, whether
        // the listing is empty or holds only other text files, and false as soon as one matches.
        // Example: [notes, dino_english_shared_preferences] gives false, [notes] gives true. On
        // the non-empty path the list is fetched a second time; an IOException from either fetch
        // fails the Task.
        return Tasks.call(executor, () -> {
            Boolean isFirst = false;

            int fileCount = getDriveFileList().size();

            LogUtil.d("loginnnn", fileCount + "files");

            if (fileCount == 0) {
                isFirst = true;
            } else {
                for (File f : getDriveFileList()) {
                    if (f.getName().equals(DRIVE_SHARED_PREFERENCES_FILE_NAME)) {
                        return false;
                    }
                }

                isFirst = true;
            }

            return isFirst;
        });
    }

    public void downloadProgress(GoogleSignInAccount account, boolean fromSplashScreen) {
        // Foreground download; fromSplashScreen keeps the overlay visible after a successful
        // import.
        new DownloadProgressTask(account, fromSplashScreen).execute();
    }

    public void downloadProgressInBackground() {
        // Silent download for the last signed-in account, with no overlay or error dialog.
        new DownloadProgressTask().execute();
    }

    class DownloadProgressTask extends AsyncTask<Void, Void, Void> {

        GoogleSignInAccount account;
        private boolean withLoadingDialog;
        private boolean isSplashScreen;

        public DownloadProgressTask(GoogleSignInAccount account, boolean fromSplashScreen) {
            this.account = account;
            withLoadingDialog = true;
            isSplashScreen = fromSplashScreen;
        }

        /**
         * Same client rebuild from the stored account as the no-argument upload task, with the
         * same handling when no account is stored.
         */
        public DownloadProgressTask() {
            withLoadingDialog = false;
            isSplashScreen = false;
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            this.account = account;

            if (account != null) {
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                credential.setSelectedAccount(account.getAccount());
                Drive googleDriveService =
                        new Drive.Builder(
                                AndroidHttp.newCompatibleTransport(),
                                new GsonFactory(),
                                credential)
                                .build();

                setDrive(googleDriveService);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (withLoadingDialog) {
                openLoadingDialog();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // As with upload, this only queues the work; the success listener runs on the main
            // thread after downloadFile has finished writing the cache file.
            downloadFile()
                    // notify download successful
                    .addOnSuccessListener(fileId -> {
                        if (fileId.equals(SUCCESSFUL)) {
                            // The import runs before the flag is cleared and before the listener
                            // is notified.
                            convertToSharedPreference();
                            SharedPref.getInstance(context).setNeedDownloadProgress(false);
                            if (loginListener != null) {
                                loginListener.onDownloadProgressSuccessful();
                            }
                            // From the splash screen the overlay stays up after success; on
                            // failure it is closed whenever the overlay is in use.
                            if (withLoadingDialog && !isSplashScreen) {
                                closeLoadingDialog();
                            }
                        } else {
                            SharedPref.getInstance(context).setNeedDownloadProgress(true);
                            if (withLoadingDialog) {
                                closeLoadingDialog();
                                dialogHelper.showErrorDialog(context.getString(R.string.data_synchronization_error), context.getString(R.string.data_synchronization_error_message));
                            }
                        }
                    })
                    .addOnFailureListener(exception -> {
                        SharedPref.getInstance(context).setNeedDownloadProgress(true);
                        if (withLoadingDialog) {
                            closeLoadingDialog();
                            dialogHelper.showErrorDialog(context.getString(R.string.data_synchronization_error), context.getString(R.string.data_synchronization_error_message));
                        }
                    });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private Task<String> downloadFile() {
        // Streams the first Drive file with the backup name into the cache file and returns
        // SUCCESSFUL. If none matches, the stream closes on an empty file and FAILED is returned.
        // Every exception, listing errors included, is caught and becomes FAILED, so this Task
        // resolves with a result string instead of failing on Drive errors.
        return Tasks.call(executor, () -> {
            try {
                java.io.File cacheFile = new java.io.File(cachedSharedPrefPath);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }

                try (FileOutputStream os = new FileOutputStream(cacheFile.getPath())) {
                    for (File f : getDriveFileList()) {
                        String fileName = f.getName();
                        if (fileName.equals(DRIVE_SHARED_PREFERENCES_FILE_NAME)) {
                            try {
                                drive.files().get(f.getId()).executeMediaAndDownloadTo(os);
                                // Returning inside the try-with-resources closes the stream before
                                // the Task completes, so the listener reads a finished file.
                                return SUCCESSFUL;
                            } catch (Exception ex) {
                                LogUtil.d("backuppp", "error " + fileName + " size " + f.getSize() + ex.getMessage());
                                return FAILED;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.d("backuppp", "error " + e.getMessage());
                return FAILED;
            }

            return FAILED;
        });
    }

    /**
     * Collects every text/plain file in the app-data space, following nextPageToken until Drive
     * returns none. Only id and name are requested per file. An IOException is logged and rethrown
     * to the caller.
     */
    private List<File> getDriveFileList() throws IOException {
        List<File> files = new ArrayList<>();

        String pageToken = null;

        do {
            try {
                FileList result = drive.files().list()
                        .setQ("mimeType='text/plain'")
                        .setSpaces(DRIVE_BACKUP_FOLDER)
                        .setFields("nextPageToken, files(id, name)")
                        .setPageToken(pageToken).execute();

                files.addAll(result.getFiles());

                LogUtil.d("backuppp", files.size() + "");
                pageToken = result.getNextPageToken();

            } catch (IOException e) {
                LogUtil.d("exceptionnn", e.getMessage());
                throw e;
            }
        } while (pageToken != null);

        for (File file : files) {
            LogUtil.d("loginnnn", file.getName() + " " + file.getSize());
        }

        return files;
    }

    /**
     * Replaces locally stored progress with the downloaded backup by parsing the preferences XML
     * line by line. Only the text between <map> and </map> is kept, the keys from
     * getListProcessKey are removed, and each remaining line is written back with the matching
     * SharedPref put method. If "</map>" is missing, the substring call throws before any key is
     * removed, so local data stays as it was.
     */
    public void convertToSharedPreference() {

        try {
            String path = context.getCacheDir() + "/" + DRIVE_SHARED_PREFERENCES_FILE_NAME;
            FileInputStream ourStream = new FileInputStream(path);
            String strLine = CharStreams.toString(new InputStreamReader((ourStream), Charsets.UTF_8));
            ourStream.close();

            // keep only the content between <map> and </map>
            strLine = strLine.substring(strLine.indexOf("<map>") + 5, strLine.indexOf("</map>"));
            // Trimming drops the line breaks around the map body, so the split yields no empty
            // first or last line.
            strLine = strLine.trim();

            // the backup is read: only now the local progress gives way to it
            List<String> listProcessKey = SharedPref.getInstance(context).getListProcessKey();
            for(String line : listProcessKey) {
                SharedPref.getInstance(context).remove(line);
            }

            // Splits on LF or CRLF, so each preference must sit on its own line.
            String[] lines = strLine.split("\\r?\\n");

            for (String line : lines) {
                // String entries: the name runs from after name=" to just before the quote that
                // ends the opening tag, and the value from the first > to the last </string>.
                // Example: <string name="lang">a&amp;b</string> gives lang and a&b. &amp; is
                // decoded last, so &amp;lt; becomes &lt; and not <.
                if (line.contains("<string")) {
                    // String
                    // get name
                    String name = line.substring((line.indexOf("name=") + 6), line.indexOf(">") - 1);
                    // get value
                    String value = line.substring((line.indexOf(">") + 1), line.lastIndexOf("</string>"))
                            .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                            .replace("&apos;", "'").replace("&amp;", "&");
                    SharedPref.getInstance(context).putString(name, value);
                } else {
                    // [int, float, boolean]
                    // get name
                    String name = line.substring((line.indexOf("name=") + 6), (line.indexOf("value=") - 2));
                    // get value
                    String value = line.substring((line.indexOf("value=") + 7), line.lastIndexOf(" />") - 1);
                    // Other entries carry value="..." and end with " />"; <int name="score"
                    // value="12" /> gives score and 12. A line of none of the three types is
                    // parsed but written nowhere, and a line without value= or " />" throws.
                    if (line.contains("<int")) {
                        SharedPref.getInstance(context).putInt(name, Utils.parseInt(value));
                    } else if (line.contains("<boolean")) {
                        SharedPref.getInstance(context).putBoolean(name, Boolean.parseBoolean(value));
                    } else if (line.contains("<float")) {
                        SharedPref.getInstance(context).putFloat(name, Float.parseFloat(value));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the import where it stands and is only logged; keys already
            // removed or written stay that way, and the download listener still clears the
            // need-download flag.
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    public void openLoadingDialog() {
        // Both overlay methods change view visibility and so must run on the UI thread.
        if (rlFullscreenLoading.getVisibility() != View.VISIBLE) {
            rlFullscreenLoading.setVisibility(View.VISIBLE);
        }
    }

    public void closeLoadingDialog() {
        rlFullscreenLoading.setVisibility(View.GONE);
    }
}
