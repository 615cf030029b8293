/*
 * Plays speech, packaged sound effects and a looping background track through Android MediaPlayer
 * instances. Speech comes either from an mp3 found under the unzipped content's media folder, or
 * from a text-to-speech request whose response is saved in the app cache and reused on later
 * calls. Speech playback runs on a new thread, while the effect and background methods run on the
 * caller's thread. Each player is prepared asynchronously and started in its prepared callback.
 * Finished playback releases the player and, when requested, tells the listener whether a sound
 * effect (true) or speech (false) ended.
 */
package com.evrovo.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import com.evrovo.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plays speech and sound effects through a single MediaPlayer field. Each play call replaces that
 * field, so stopPlay can only reach the most recently created player, and the looping background
 * track, which is also kept in a field of its own.
 */
public class PlayAudio {

    /**
     * Holds the player most recently created by any play method, including the background one;
     * stopPlay releases whatever it holds.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept apart from mediaPlayer so stopPlay can still release the looping track after a later
     * play call has replaced mediaPlayer.
     */
    private MediaPlayer backgroundPlayer;
    private Context context;
    /**
     * Root of the offline audio, a "media" folder inside the unzip target directory;
     * playOfflineAudio resolves "<targetFolder>/audio/<name>.mp3" beneath it.
     */
    private File mediaDirectory;
    private EventListeners.IPlayAudioListener playAudioListener;

    /**
     * Base64-encoded base of the speech request URL; play decodes it on each call and appends the
     * encoded text and query parameters.
     */
    private static String TSS_LINK = "aHR0cHM6Ly90cmFuc2xhdGUuZ29vZ2xlLmNvbS90cmFuc2xhdGVfdHRzP3RrPTI4MzgwMCZjbGllbnQ9dHctb2ImdG90YWw9MSZpZHg9MCZxPQ==";
    /**
     * Base64-encoded User-Agent value that downloadFile decodes and sends with each request.
     */
    private static String TSS_USER_AGENT = "TW96aWxsYS80LjAgKGNvbXBhdGlibGU7IE1TSUUgOC4wOyBXaW5kb3dzIE5UIDUuMDsgLk5FVCBDTFIgMS4xLjQzMjI7IC5ORVQgQ0xSIDIuMC41MDIxNTsp";

    /**
     * The listener may be null; every notification checks for null before calling it.
     */
    public PlayAudio(Context context, EventListeners.IPlayAudioListener playAudioListener) {
        this.context = context;
        this.playAudioListener = playAudioListener;
        mediaDirectory = new File(FileUtil.getUnzipTargetDirectory(context), "media");
    }

    /**
     * Tries the cache first, downloads only when the file is absent and the device is online, and
     * otherwise shows a toast. When catchFinishEvent is false, completion still releases the
     * player but the listener hears nothing.
     */
    public void play(String text, String language, boolean catchFinishEvent) {
        try {
            new Thread() {
                @Override
                public void run() {
                    stopPlay();
                    mediaPlayer = new MediaPlayer();
                    try {
                        // Newlines become '.', the text is URL-encoded (spaces become '+'), and "%0A"
                        // is appended. For example, "hi there" becomes "hi+there%0A" (11 characters),
                        // and that length is what is sent as textlen.
                        String tmpText = URLEncoder.encode(text.replace('\n', '.'), "UTF-8") + "%0A";
                        //Đoạn translate của google, dạng TTS (text to speech)
                        String url = new String(Base64.decode(TSS_LINK, Base64.DEFAULT)) + tmpText +
                                "&tl=" + language + "&textlen=" + tmpText.length();
                        // The cache key is the encoded text plus the language, so the same phrase
                        // and language reuse one file. For example, "hi there" in "en" is stored
                        // as "hi+there%0Aen.mp3".
                        File downloadedFile = new File(context.getCacheDir(), tmpText + language + ".mp3");
                        if (!downloadedFile.exists()) {
                            // With no connection and no cached file, nothing is played and the
                            // listener is never notified.
                            if (Utils.isOnline(context)) {
                                //Hàm tải file translate về máy
                                downloadFile(url, downloadedFile);
                                // warm up
                                stopPlay();
                                mediaPlayer = new MediaPlayer();
                                try {
                                    mediaPlayer.setDataSource(downloadedFile.getAbsolutePath());
                                    // Playback starts only in the prepared callback, which is set
                                    // first: prepareAsync returns before the data is ready, and the
                                    // main thread may report it ready before this thread goes on.
                                    mediaPlayer.setOnPreparedListener(mediaPlayer -> startMediaPlayer(mediaPlayer));
                                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                                } catch (Exception exx) {
                                    LogUtil.d("downloaddd", exx.getMessage());
                                }
                                // The completion listener is set only after the try block, so it
                                // is attached even if setDataSource failed.
                                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                    mediaPlayer.release();
                                    if (playAudioListener != null && catchFinishEvent) playAudioListener.onFinishedPlayAudio(false);
                                });
                            } else {
                                // Toast must be shown on a Looper thread, and this code runs on a
                                // plain worker thread, so the toast is posted to the main looper.
                                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show());
                            }
                        } else {
                            // warm up
                            stopPlay();
                            // Cached path: the same setup as right after a download, minus the
                            // network step.
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(downloadedFile.getAbsolutePath());
                                mediaPlayer.setOnPreparedListener(mediaPlayer -> startMediaPlayer(mediaPlayer));
                                mediaPlayer.prepareAsync(); // prepare async to not block main thread
                            } catch (Exception ex) {
                                LogUtil.d("exceptionnn", ex.getMessage());
                            }
                            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                mediaPlayer.release();
                                if (playAudioListener != null && catchFinishEvent) {
                                    LogUtil.d("downloaddd", "play GG finish");
                                    playAudioListener.onFinishedPlayAudio(false);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Reached if encoding or building the URL fails; reset returns the freshly
                        // created player to its idle state.
                        mediaPlayer.reset();
                    }
                }
            }.start();
        } catch (Exception ex) {
            LogUtil.d("exceptionnn", ex.getMessage());
        }
    }

    /**
     * Turns the text into a file name: it trims the text, turns spaces into underscores, drops ? :
     * * , . ! ' ’ and " and lowercases the rest. For example, "What's up?" becomes "whats_up.mp3".
     * The file name and path are built on the caller's thread, and playback runs on a new one.
     */
    public void playOfflineAudio(String text, String targetFolder, boolean catchFinishEvent) {
        try {
            String audioFileName = text.trim().replace(' ', '_').replace("?", "").replace(":", "")
                    .replace("*", "").replace(",", "").replace(".", "").replace("!", "")
                    .replace("\'", "").replace("’", "").replace("\"", "").toLowerCase();
            File audioDirectory = new File(mediaDirectory, targetFolder + "/audio");
            File outputFile = new File(audioDirectory, audioFileName + ".mp3");
            new Thread() {
                @Override
                public void run() {
                    stopPlay();
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(outputFile.getAbsolutePath());
                        mediaPlayer.setOnPreparedListener(mediaPlayer -> startMediaPlayer(mediaPlayer));
                        mediaPlayer.prepareAsync(); // prepare async to not block main thread

                    } catch (Exception ex) {
                        // A missing or unreadable offline file makes setDataSource throw, so
                        // playback falls back to speech in "en" with the finish event always
                        // requested. The return keeps the completion listener off the failed
                        // player.
                        if (ex.getMessage() != null) LogUtil.d("exceptionnn", ex.getMessage());
                        //Nếu không có audio lưu trên máy thì play dạng TTS
                        play(text, "en", true);
                        return;
                    }
                    mediaPlayer.setOnCompletionListener(mPlayer -> {
                        mPlayer.release();
                        if (playAudioListener != null && catchFinishEvent) playAudioListener.onFinishedPlayAudio(false);
                    });
                }
            }.start();
        } catch (Exception ex) {
            LogUtil.d("exceptionnn", ex.getMessage());
        }
    }

    /**
     * Tải file translate về máy
     */
    private void downloadFile(String urlString, File downloadedFile) {
        // Called from play's worker thread, so the blocking network read does not run on the main
        // thread. The body is copied in 1 KB chunks until read returns -1.
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestProperty("User-Agent", new String(Base64.decode(TSS_USER_AGENT, Base64.DEFAULT)));
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(downloadedFile));
            byte[] buffer = new byte[1024];
            int length;
            while ((length = dataInputStream.read(buffer)) >= 0) {
                dataOutputStream.write(buffer, 0, length);
            }
            dataInputStream.close();
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (IOException ex) {
            LogUtil.d("exceptionnn", ex.getMessage());
            // The partial file is deleted so that play's exists() check will not treat a broken
            // download as a cached one on the next call.
            downloadedFile.delete();
        }
    }

    /**
     * Runs only when sound effects are enabled in preferences and the device is not muted;
     * otherwise nothing plays and the listener is not called. Unlike the speech methods it does
     * not call stopPlay first, so an earlier sound keeps playing.
     */
    public void playEffectAudio(boolean isCorrect, boolean catchFinishEvent) {
        try {
            if (SharedPref.getInstance(context).isPlaySoundEffectsOn() && !Utils.checkSoundMute(context)) {
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor afd = null;
                try {
                    afd = isCorrect ? context.getResources()
                            .openRawResourceFd(R.raw.correct)
                            : context.getResources()
                            .openRawResourceFd(R.raw.incorrect);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd
                            .getLength());
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                    mediaPlayer.setOnPreparedListener(this::startMediaPlayer);
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                } finally {
                    if (afd != null) {
                        // MediaPlayer reads what it needs from the descriptor during
                        // setDataSource, so the descriptor can be closed here even though
                        // preparation is still under way.
                        afd.close();
                    }
                }

                mediaPlayer.setOnCompletionListener(mPlayer -> {
                    mPlayer.release();
                    // Reports true so the listener can tell an effect's end from speech, which
                    // reports false.
                    if (playAudioListener != null && catchFinishEvent) playAudioListener.onFinishedPlayAudio(true);
                });
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Same flow as playEffectAudio with the lesson pass or fail sound, and the same true flag on
     * completion.
     */
    public void playFinishLessonAudio(boolean isPass, boolean catchFinishEvent) {
        try {
            if (SharedPref.getInstance(context).isPlaySoundEffectsOn() && !Utils.checkSoundMute(context)) {
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor afd = null;
                try {
                    afd = isPass ? context.getResources()
                            .openRawResourceFd(R.raw.finish_lesson_pass)
                            : context.getResources()
                            .openRawResourceFd(R.raw.finish_lesson_fail);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd
                            .getLength());
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                    mediaPlayer.setOnPreparedListener(this::startMediaPlayer);
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                } finally {
                    if (afd != null) {
                        afd.close();
                    }
                }

                mediaPlayer.setOnCompletionListener(mPlayer -> {
                    mPlayer.release();
                    if (playAudioListener != null && catchFinishEvent) playAudioListener.onFinishedPlayAudio(true);
                });
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * A short hit sound with no finish notification; completion only frees the player.
     */
    public void playHitAudio() {
        try {
            if (SharedPref.getInstance(context).isPlaySoundEffectsOn() && !Utils.checkSoundMute(context)) {
                mediaPlayer = new MediaPlayer();
                AssetFileDescriptor afd = null;
                try {
                    afd = context.getResources().openRawResourceFd(R.raw.hit);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd
                            .getLength());
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                    mediaPlayer.setOnPreparedListener(this::startMediaPlayer);
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                } finally {
                    if (afd != null) {
                        afd.close();
                    }
                }

                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    public void playBackgroundAudio() {
        try {
            if (SharedPref.getInstance(context).isPlaySoundEffectsOn() && !Utils.checkSoundMute(context)) {
                // Assigned to both fields: mediaPlayer for the shared setup below, and
                // backgroundPlayer so the track stays reachable by stopPlay after later calls
                // replace mediaPlayer.
                mediaPlayer = backgroundPlayer = new MediaPlayer();
                AssetFileDescriptor afd = null;
                try {
                    afd = context.getResources().openRawResourceFd(R.raw.background_sound);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd
                            .getLength());
                    mediaPlayer.prepareAsync(); // prepare async to not block main thread
                    mediaPlayer.setOnPreparedListener(this::startMediaPlayer);
                    // While looping, MediaPlayer does not report completion, so the release
                    // listener below fires only if looping is turned off.
                    mediaPlayer.setLooping(true);
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                } finally {
                    if (afd != null) {
                        afd.close();
                    }
                }

                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Shared prepared callback. Exceptions from start are swallowed, such as the
     * IllegalStateException thrown when stopPlay released the player before preparation finished.
     */
    private void startMediaPlayer(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.start();
        } catch (Exception e) {

        }
    }

    /**
     * Releases the current player and the background track, if any. Each play method assigns a
     * new player afterwards, so a released instance is never started again by this class.
     */
    public void stopPlay() {
        // Both fields keep their references after release, so calling this again releases the same
        // instances again.
        if (mediaPlayer != null) mediaPlayer.release();
        if (backgroundPlayer != null) backgroundPlayer.release();
    }

}
