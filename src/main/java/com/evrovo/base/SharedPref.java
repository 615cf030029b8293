/*
 * Keeps one instance for the process, built on the application context, and gives each stored
 * value a typed getter and setter over fixed keys. Getters return a default when a key is absent,
 * so a fresh install reads an empty course language, zero progress and experience, and sound
 * effects and auto-play on. Language and progress setters use commit, which writes the file before
 * returning; settings, purchase, sync and ad values use apply. The raw put and remove methods let
 * a restore write keys by name alongside the typed accessors.
 */
package com.evrovo.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything lives in the default preferences file, the file the Drive backup uploads and
 * restores. The restore reads back only string, int, boolean and float values, so id lists are
 * stored as comma separated strings and the ad timestamp as a string.
 */
public class SharedPref {
    /**
     * These strings are the stored keys and also what a backup carries, so renaming one leaves
     * existing values unread.
     */
    private static final String COURSE_LANGUAGE_CODE = "course_language_code";
    private static final String COURSE_LANGUAGE_DISPLAY_NAME = "course_language_display_name";
    private static final String APP_LANGUAGE_CODE = "app_language_code";
    /**
     * Prefix only; the full key appends the lower-cased topic name, for example
     * lesson_process_animals.
     */
    private static final String LESSON_PROCESS = "lesson_process_";
    private static final String TOTAL_EXP = "total_exp";
    private static final String LIST_COMPLETE_TOPIC_ID = "list_complete_topic_id";
    private static final String LIST_COMPLETE_TEST_ID = "list_complete_test_id";
    private static final String LIST_WIN_VOCAB_GAME_ID = "list_win_vocab_game_id";
    private static final String LIST_RECENT_TOPIC_ID = "list_recent_topic_id";
    private static final String MARKED_TOPIC = "marked_topic";
    private static final String IS_PRO_VERSION = "is_pro_version";
    private static final String IS_AUTO_RENEWING_PRO_VERSION = "is_auto_renewing_pro_version";
    private static final String PLAY_SOUND_EFFECTS = "play_sound_effects";
    private static final String AUTO_PLAY_AUDIO = "auto_play_audio";
    private static final String NEVER_SHOW_SILENT_MODE_ALERT = "never_show_silent_mode_alert";
    private static final String SHOW_MATCH_WORD_INSTRUCTION = "show_match_word_instruction";
    private static final String USE_BACKUP_SPEECH = "use_backup_speech";
    private static final String NEED_UPLOAD_PROGRESS = "need_upload_progress";
    private static final String NEED_DOWNLOAD_PROGRESS = "need_download_progress";
    private static final String OPEN_APP_TIMES = "open_app_times";
    private static final String IS_RATED = "is_rated";
    private static final String LAST_TIME_SHOW_BACK_INTERSTITIAL_AD = "last_time_show_back_interstitial_ad";
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long BACK_INTERSTITIAL_AD_INTERVAL_MILLIS = 5 * 60 * 1000;

    private static SharedPref instance;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the application context is
     * kept so no activity is held by the singleton.
     */
    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context.getApplicationContext());
        }
        return instance;
    }

    // Raw access, used by the Drive restore

    public void remove(String key) {
        // apply updates memory at once and writes the file in the background.
        preferences.edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    // Language (an upload follows a change, so these are written at once)

    public String getCourseLanguageCode() {
        // An empty string means no language has been chosen yet; StartActivity tests isEmpty on
        // this.
        return preferences.getString(COURSE_LANGUAGE_CODE, "");
    }

    public void putCourseLanguageCode(String code) {
        // commit blocks until the write finishes; its boolean result is not used.
        preferences.edit().putString(COURSE_LANGUAGE_CODE, code).commit();
    }

    public String getCourseLanguageDisplayName() {
        return preferences.getString(COURSE_LANGUAGE_DISPLAY_NAME, "");
    }

    public void putCourseLanguageDisplayName(String displayName) {
        preferences.edit().putString(COURSE_LANGUAGE_DISPLAY_NAME, displayName).commit();
    }

    public void putAppLanguageCode(String code) {
        preferences.edit().putString(APP_LANGUAGE_CODE, code).commit();
    }

    // Progress (an upload reads the file right after these, so they are written at once)

    /**
     * Callers write the lower-cased topic name and read the name as given, so the key uses the
     * lower-cased name either way.
     */
    public int getLessonProcess(String topicName) {
        // Because of toLowerCase, Animals and animals read and write the same entry.
        return preferences.getInt(LESSON_PROCESS + topicName.toLowerCase(), 0);
    }

    public void setLessonProcess(String topicName, int process) {
        // Overwrites the stored value; nothing compares it with the previous progress.
        preferences.edit().putInt(LESSON_PROCESS + topicName.toLowerCase(), process).commit();
    }

    /**
     * The lesson-progress keys present, which a restore clears before it writes the backup's.
     */
    public List<String> getListProcessKey() {
        List<String> keys = new ArrayList<>();
        // getAll returns every entry in the file, so the prefix filter is what limits the result
        // to progress keys.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(LESSON_PROCESS)) {
                keys.add(key);
            }
        }
        // Full keys including the prefix, ready to pass to remove.
        return keys;
    }

    public int getTotalExp() {
        return preferences.getInt(TOTAL_EXP, 0);
    }

    public void setTotalExp(int totalExp) {
        // Replaces the stored total outright; no addition happens here.
        preferences.edit().putInt(TOTAL_EXP, totalExp).commit();
    }

    public List<Integer> getListCompleteTopicId() {
        // Order is the order in which ids were first saved.
        return getListId(LIST_COMPLETE_TOPIC_ID);
    }

    public void saveCompleteTopicId(int topicId) {
        saveId(LIST_COMPLETE_TOPIC_ID, topicId);
    }

    public List<Integer> getListCompleteTestId() {
        return getListId(LIST_COMPLETE_TEST_ID);
    }

    public void saveCompleteTestId(int testId) {
        saveId(LIST_COMPLETE_TEST_ID, testId);
    }

    public List<Integer> getListWinVocabGameId() {
        return getListId(LIST_WIN_VOCAB_GAME_ID);
    }

    public void saveWinVocabGameId(int topicId) {
        saveId(LIST_WIN_VOCAB_GAME_ID, topicId);
    }

    /**
     * Newest first. The caller reorders the returned list and saves it back.
     */
    public List<Integer> getListRecentTopicId() {
        return getListId(LIST_RECENT_TOPIC_ID);
    }

    public void saveListRecentTopicId(List<Integer> listTopicId) {
        // Order is kept as given, so the caller's newest-first ordering is what is stored.
        preferences.edit().putString(LIST_RECENT_TOPIC_ID, TextUtils.join(",", listTopicId)).commit();
    }

    private List<Integer> getListId(String key) {
        List<Integer> list = new ArrayList<>();
        // TextUtils.split returns an empty array for an empty string, so an absent key yields an
        // empty list; 3,7 yields [3, 7]. A piece that is not a number makes parseInt throw.
        for (String id : TextUtils.split(preferences.getString(key, ""), ",")) {
            list.add(Integer.parseInt(id));
        }
        return list;
    }

    private void saveId(String key, int id) {
        // Duplicates are skipped with no write: with 3,7 stored, saving 7 changes nothing and
        // saving 9 stores 3,7,9.
        List<Integer> list = getListId(key);
        if (!list.contains(id)) {
            list.add(id);
            preferences.edit().putString(key, TextUtils.join(",", list)).commit();
        }
    }

    // Topic list

    public int getMarkedTopic() {
        return preferences.getInt(MARKED_TOPIC, 0);
    }

    public void markTopic(int adapterPosition) {
        // Stores a list position, not a topic id.
        preferences.edit().putInt(MARKED_TOPIC, adapterPosition).apply();
    }

    // Pro version

    public boolean isProVersion() {
        return preferences.getBoolean(IS_PRO_VERSION, false);
    }

    public void setProVersion(boolean isProVersion) {
        preferences.edit().putBoolean(IS_PRO_VERSION, isProVersion).apply();
    }

    public boolean isAutoRenewingProVersion() {
        return preferences.getBoolean(IS_AUTO_RENEWING_PRO_VERSION, false);
    }

    public void setAutoRenewingProVersion(boolean isAutoRenewing) {
        preferences.edit().putBoolean(IS_AUTO_RENEWING_PRO_VERSION, isAutoRenewing).apply();
    }

    // Settings

    public boolean isPlaySoundEffectsOn() {
        // Defaults to on until the user turns it off.
        return preferences.getBoolean(PLAY_SOUND_EFFECTS, true);
    }

    public void setPlaySoundEffectsOnOrOff(boolean isOn) {
        preferences.edit().putBoolean(PLAY_SOUND_EFFECTS, isOn).apply();
    }

    public boolean isAutoPlayAudioOn() {
        return preferences.getBoolean(AUTO_PLAY_AUDIO, true);
    }

    public void setAutoPlayAudioOnOrOff(boolean isOn) {
        preferences.edit().putBoolean(AUTO_PLAY_AUDIO, isOn).apply();
    }

    public boolean neverShowSilentModeAlertAgain() {
        return preferences.getBoolean(NEVER_SHOW_SILENT_MODE_ALERT, false);
    }

    public void setNeverShowSilentModeAlertAgain(boolean neverShow) {
        preferences.edit().putBoolean(NEVER_SHOW_SILENT_MODE_ALERT, neverShow).apply();
    }

    public boolean showMatchWordInstruction() {
        return preferences.getBoolean(SHOW_MATCH_WORD_INSTRUCTION, true);
    }

    public void setShowMatchWordInstruction(boolean show) {
        preferences.edit().putBoolean(SHOW_MATCH_WORD_INSTRUCTION, show).apply();
    }

    public boolean useBackupSpeech() {
        return preferences.getBoolean(USE_BACKUP_SPEECH, false);
    }

    public void setUseBackupSpeech(boolean useBackupSpeech) {
        preferences.edit().putBoolean(USE_BACKUP_SPEECH, useBackupSpeech).apply();
    }

    // Drive synchronisation

    public boolean needUploadProgress() {
        return preferences.getBoolean(NEED_UPLOAD_PROGRESS, false);
    }

    public void setNeedUploadProgress(boolean needUpload) {
        preferences.edit().putBoolean(NEED_UPLOAD_PROGRESS, needUpload).apply();
    }

    public boolean needDownloadProgress() {
        return preferences.getBoolean(NEED_DOWNLOAD_PROGRESS, false);
    }

    public void setNeedDownloadProgress(boolean needDownload) {
        preferences.edit().putBoolean(NEED_DOWNLOAD_PROGRESS, needDownload).apply();
    }

    // Rating and ads

    public int getOpenAppTimes() {
        return preferences.getInt(OPEN_APP_TIMES, 0);
    }

    public void updateOpenAppTimes(int times) {
        // The caller passes the new total; nothing is incremented here.
        preferences.edit().putInt(OPEN_APP_TIMES, times).apply();
    }

    /**
     * With no stored count the total is 0, so a fresh install returns false until the count
     * reaches 2.
     */
    public boolean needShowInviteRateDialog() {
        // From the second opening of the app until the user has rated.
        return !preferences.getBoolean(IS_RATED, false) && getOpenAppTimes() >= 2;
    }

    public void setRated() {
        preferences.edit().putBoolean(IS_RATED, true).apply();
    }

    public boolean needShowBackInterstitialAd() {
        // At most one back interstitial every five minutes.
        long lastTime = Long.parseLong(preferences.getString(LAST_TIME_SHOW_BACK_INTERSTITIAL_AD, "0"));
        // With no stored time the default 0 makes the first check true; otherwise, last shown at
        // 1000000 and now 1300000, the gap of 300000 equals the interval and the ad is allowed
        // again.
        return System.currentTimeMillis() - lastTime >= BACK_INTERSTITIAL_AD_INTERVAL_MILLIS;
    }

    public void setLastTimeShowBackInterstitialAd() {
        // The current time is stored as text, which needShowBackInterstitialAd parses back with
        // Long.parseLong.
        preferences.edit().putString(LAST_TIME_SHOW_BACK_INTERSTITIAL_AD, String.valueOf(System.currentTimeMillis())).apply();
    }
}
