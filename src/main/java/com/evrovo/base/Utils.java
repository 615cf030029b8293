/*
 * Gathers the app's shared helpers: sizes derived from the screen for the game panel and list
 * rows, dp and px conversion, intents for mail and external pages, styling of answer options,
 * delayed audio autoplay, resource lookups by name, locale switching, and mappings between test
 * levels, adapter positions and Topic objects. Static methods take a Context on each call.
 * Instance methods use the Context passed to the constructor, so an instance must be built with a
 * usable Context first. All game-panel sizes chain back to screenWidth, which is read once from
 * the system display metrics when the class loads.
 */
package com.evrovo.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.evrovo.BuildConfig;
import com.evrovo.R;
import com.evrovo.fragments.VocabDetailFragment;
import com.evrovo.fragments.lesson.ListeningFragment;
import com.evrovo.fragments.lesson.SpeakingFragment;
import com.evrovo.models.Language;
import com.evrovo.models.Topic;
import com.facebook.FacebookSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Used by every instance method for resources, system services and toasts; it is set only in
     * the constructor.
     */
    private Context context;
    /**
     * Static initializers run once, at class load, so these hold the display size from that moment
     * and later calls do not re-read it.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static float PADDING_LETTER_TOP_BOTTOM = 5.5f;
    public static float PADDING_LETTER_LEFT_RIGHT = 16.5f;
    public static float PADDING_WORD_TOP_BOTTOM = 7.25f;
    public static float PADDING_WORD_LEFT_RIGHT = 14.5f;
    public static float MARGIN_ANSWER_WORD_TOP_BOTTOM = 3.5f;
    public static float MARGIN_ANSWER_WORD_LEFT_RIGHT = 1.5f;
    public static float MARGIN_WORD = 5.5f;

    // region context
    public Utils(Context context) {
        this.context = context;
    }

    public static boolean isActivityValid(Activity activity) {
        return (activity != null && !activity.isDestroyed() && !activity.isFinishing());
    }
    // endregion

    // region dimension
    public int pxToDp(int px) {
        // Uses the system density, not this instance's context, and the int cast truncates: 100 px
        // at density 2.625 gives 38.09, so 38.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    // endregion

    // region dimension (public)
    public static int getGamePanelHeight() {
        // Seventy percent of the screen width in integer math; for example, a 1080 px wide screen
        // gives 756.
        return (Utils.screenWidth * 7) / 10;
    }

    public static int getDinosaurHeight() {
        // Two fifths of the panel height, truncated: 756 * 10 / 25 = 302.
        return ((getGamePanelHeight() * 10) / 25);
    }

    public static int getDinosaurWidth() {
        // Keeps a 4:5 width-to-height ratio: 302 * 4 / 5 = 241.
        return ((getDinosaurHeight() * 4) / 5);
    }

    public static int getDinosaurLeft() {
        // One tenth of the screen width: 108 on a 1080 px screen.
        return (Utils.screenWidth * 1) / 10;
    }

    public static int getDistanceToCollide() {
        // Space from the dinosaur's right edge to the screen edge, plus one obstacle height: 1080
        // - 108 - 241 + 122 = 853.
        return (Utils.screenWidth - getDinosaurLeft() - getDinosaurWidth()) + Utils.getObstacleHeight();
    }

    public static int getFinishLineHeight() {
        // Multiplies before dividing to keep precision in integer math: 756 * 1000 / 4375 = 172.
        return (getGamePanelHeight() * 1000) / 4375;
    }

    public static int getObstacleHeight() {
        // 756 * 100 / 615 = 122.
        return (getGamePanelHeight() * 100) / 615;
    }

    public static int getGameObjectBottom() {
        // Lifts objects by 11/68 of the panel height from its bottom: 756 - 122 = 634.
        return getGamePanelHeight() - (getGamePanelHeight() * 11) / 68;
    }
    // endregion

    // region utility
    public static String getStringCapitalized(String string) {
        // Wraps the word as a dash-prefixed sentence, e.g. "apple" becomes "- Apple.". An empty
        // string makes substring(0, 1) throw StringIndexOutOfBoundsException.
        return "- " + string.substring(0, 1).toUpperCase() + string.substring(1) + ".";
    }

    public static int getTopicItemHeight(Context context) {
        // The division happens before the multiplication, so the result is a multiple of 10: (1920
        // - 72) / 72 = 25, times 10 gives 250.
        return ((screenHeight - Utils.getStatusBarHeight(context)) / 72) * 10;
    }

    public static int getTestItemHeight(Context context) {
        // One eighth of the height left below the status bar: (1920 - 72) / 8 = 231.
        return (screenHeight - Utils.getStatusBarHeight(context)) / 8;
    }

    public static void openMessenger(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/000000000000000")));
    }

    public static void openPlayStore(Context context) {
        // If no activity resolves the market URI, nothing is started and the call returns quietly.
        Intent intent = new Intent(Intent.ACTION_VIEW, Utils.getAppUri());

        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    // check isIntentAvailable
    private static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
        // startActivity needs to resolve an implicit intent.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static Uri getAppUri() {
        return Uri.parse("market://details?id=com.evrovo");
    }

    public static void sendFeedback(Context context, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the resolving apps to email clients; the
        // address goes in EXTRA_EMAIL.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_mail)});
        // The caller's subject gets the app name and package id appended after a space.
        subject += " " + context.getString(R.string.app_name) + " (com.evrovo)";
        String androidV = context.getString(R.string.android_version);
        int sdkV = Build.VERSION.SDK_INT;
        String appV = context.getString(R.string.app_version);
        String device = context.getString(R.string.device);
        String deviceInfo = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The body opens with one line of SDK level, app version name and maker plus model, each
        // after its localized label, followed by the caller's content on a new line.
        intent.putExtra(Intent.EXTRA_TEXT, androidV + ": " + sdkV + ", " + appV + ": " + BuildConfig.VERSION_NAME + ", " + device + ": " + deviceInfo + "\n" + content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            // When no email client is present, the thrown ActivityNotFoundException is logged and
            // a toast is shown instead.
            context.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            LogUtil.d("exceptionnn", e.getMessage());
            Toast.makeText(context, context.getString(R.string.error_no_email_app), Toast.LENGTH_SHORT).show();
        }
    }

    public void copyTextToClipboard(String text) {
        ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is stored under the label "copyText", and a confirmation toast follows every
        // copy.
        ClipData myClip = ClipData.newPlainText("copyText", text);
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(context, R.string.copied_text_message, Toast.LENGTH_SHORT).show();
    }

    public boolean isAppFacebookInstalled() {
        try {
            // Goes through the Facebook SDK's application context rather than this instance's
            // context. A NameNotFoundException from the package manager means the package is
            // absent, so the method returns false.
            FacebookSdk.getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("exceptionnn", e.getMessage());
            return false;
        }
    }

    public boolean isAppMessengerInstalled() {
        try {
            // Same lookup as isAppFacebookInstalled, applied to the com.facebook.orca package.
            FacebookSdk.getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.orca", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("exceptionnn", e.getMessage());
            return false;
        }
    }

    // set gray color for an ImageView
    public static void setGrayscaleImage(ImageView iv) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 keeps luminance and drops color. The filter replaces any color filter
        // already set on the view.
        matrix.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(cf);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the framework's own status_bar_height dimension. getIdentifier returns 0 when
        // it is absent, so the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public int dpToPx(float dp) {
        // Scales by the context's display density and rounds to the nearest pixel: 10 dp at
        // density 2.625 is 26.25, so 26.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return Math.round(px);
    }

    public static int dpToPx(Context context, float dp) {
        // Static twin of the instance dpToPx for callers that have no Utils instance.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return Math.round(px);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager or no active network both make the method report offline.
        NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }
    // endregion

    // region answer view
    //method to update answer view to right answer
    public void updateCorrectAnswer(View view) {
        // Expects a ConstraintLayout whose child 0 is a TextView and child 2 an ImageView; child 1
        // is left untouched. Any other layout throws ClassCastException.
        view.setBackground(getDrawable(context, R.drawable.bg_answer_correct));
        ConstraintLayout layoutAnswerA = (ConstraintLayout) view;
        TextView tvAnswerA = (TextView) layoutAnswerA.getChildAt(0);
        tvAnswerA.setBackground(getDrawable(context, R.drawable.bg_round_correct));
        tvAnswerA.setTextColor(context.getResources().getColor(R.color.colorWhite));
        ImageView ivCorrectA = (ImageView) layoutAnswerA.getChildAt(2);
        ivCorrectA.setVisibility(View.VISIBLE);
        ivCorrectA.setImageDrawable(getDrawable(context, R.drawable.ic_correct));
    }

    public void updateWrongAnswer(View view) {
        // Mirrors updateCorrectAnswer with the wrong-answer drawables on the same child positions.
        view.setBackground(getDrawable(context, R.drawable.bg_answer_wrong));
        ConstraintLayout layoutAnswerA = (ConstraintLayout) view;
        TextView tvAnswerA = (TextView) layoutAnswerA.getChildAt(0);
        tvAnswerA.setBackground(getDrawable(context, R.drawable.bg_round_wrong));
        tvAnswerA.setTextColor(context.getResources().getColor(R.color.colorWhite));
        ImageView ivWrongA = (ImageView) layoutAnswerA.getChildAt(2);
        ivWrongA.setVisibility(View.VISIBLE);
        ivWrongA.setImageDrawable(getDrawable(context, R.drawable.ic_wrong));
    }

    public void updateAnswerToDefault(View view) {
        // Reverses both marked states: it clears the container background, restores the grey badge
        // and text color, and hides the icon with GONE.
        view.setBackground(null);
        ConstraintLayout layoutAnswerA = (ConstraintLayout) view;
        TextView tvAnswerA = (TextView) layoutAnswerA.getChildAt(0);
        tvAnswerA.setBackground(getDrawable(context, R.drawable.bg_round_grey));
        tvAnswerA.setTextColor(context.getResources().getColor(R.color.colorText));
        ImageView ivWrongA = (ImageView) layoutAnswerA.getChildAt(2);
        ivWrongA.setVisibility(View.GONE);
    }

    public void setDrawableBackground(View view, int resID) {
        // Resolves the drawable through ResourcesCompat so it loads the same way on every API
        // level.
        Drawable drawable = getDrawable(context, resID);
        view.setBackground(drawable);
    }
    // endregion

    public void autoPlayAudio(Fragment fragment) {
        // Runs only when the autoplay preference is on and the fragment has arguments.
        if (SharedPref.getInstance(context).isAutoPlayAudioOn() && fragment.getArguments() != null) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one. After 500 ms it calls playAudio on the matching fragment
            // type, and other types are ignored.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (fragment instanceof ListeningFragment) {
                    ((ListeningFragment) fragment).playAudio();
                } else if (fragment instanceof SpeakingFragment) {
                    ((SpeakingFragment) fragment).playAudio();
                } else if (fragment instanceof com.evrovo.fragments.test.ListeningFragment) {
                    ((com.evrovo.fragments.test.ListeningFragment) fragment).playAudio();
                } else if (fragment instanceof VocabDetailFragment) {
                    ((VocabDetailFragment) fragment).playAudio();
                }
            }, 500);
        }
    }

    // method to disable a button
    public void disableButton(Button button) {
        // Changes the look first, then disables clicks.
        button.setBackground(getDrawable(context, R.drawable.bg_button_solid_disable));
        button.setTextColor(context.getResources().getColor(R.color.colorGrey4));
        button.setEnabled(false);
    }

    public Drawable getDrawableFromName(String pictureName) {
        // getIdentifier returns 0 for an unknown name, and ResourcesCompat.getDrawable then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(pictureName, "drawable", context.getPackageName());
        return getDrawable(context, resourceId);
    }

    public static int parseInt(String string) {
        return Integer.parseInt(string.replaceAll("\\uFEFF", ""));
    }

    public static String getStringResourceFromName(Context context, String stringName) {
        final String packageName = context.getPackageName();
        // An unknown name yields id 0, and getString(0) throws Resources.NotFoundException.
        final int resId = context.getResources().getIdentifier(stringName, "string", packageName);
        return context.getString(resId);
    }

    public List<Language> getListCourseLanguage() {
        List<Language> languageList = new ArrayList<>();
        // The two arrays are paired by index, so the display-name array must be at least as long
        // as the code array. Both TypedArrays are recycled once the loop ends.
        TypedArray code = context.getResources().obtainTypedArray(R.array.language_code);
        TypedArray displayName = context.getResources().obtainTypedArray(R.array.language_display_name);

        for (int i = 0; i < code.length(); i++) {
            String languageCode = code.getString(i);
            String languageDisplayName = displayName.getString(i);
            languageList.add(new Language(languageCode, languageDisplayName));
        }

        code.recycle();
        displayName.recycle();
        return languageList;
    }

    public List<String> getListCourseLanguageCode() {
        List<String> codes = new ArrayList<>();
        // Reads only the code array, in the same order as getListCourseLanguage.
        TypedArray code = context.getResources().obtainTypedArray(R.array.language_code);

        for (int i = 0; i < code.length(); i++) {
            String languageCode = code.getString(i);
            codes.add(languageCode);
        }

        code.recycle();
        return codes;
    }

    public String getLanguageDisplayNameByLanguageCode(String code) {
        // Rebuilds the full language list on every call and returns the first match, or an empty
        // string when no code matches.
        for (Language language : getListCourseLanguage()) {
            if (language.getCode().equals(code))
                return language.getDisplayName();
        }
        return "";
    }

    public static String getTimeNow() {
        // 24-hour clock, e.g. "09:05". Locale.US keeps the digits ASCII whatever the device locale
        // is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getDateToday() {
        // Day, month and four-digit year separated by slashes, using Locale.US digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, null);
    }

    // check whether device is muted or not
    public static boolean checkSoundMute(Context context) {
        boolean flag = false;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Looks only at the music stream: a volume of 0 or a missing AudioManager counts as
            // muted. An exception leaves the flag false.
            if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (Exception e) {
        }

        return flag;
    }

    // method to change language following language course
    public static void changeAppLanguageByCourseLanguage(Context context) {
        // Does nothing when no course language code is stored, so the current locale stays.
        if (!SharedPref.getInstance(context).getCourseLanguageCode().isEmpty())
            changeLanguage(context, SharedPref.getInstance(context).getCourseLanguageCode());
    }

    // method to change language follow languageCode
    public static void changeLanguage(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // A fresh Configuration holding only the new locale is applied to this context's
        // Resources, so strings loaded through it afterwards use that language.
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // The drawable's own bitmap is returned, not a copy, so changes to the result show up
            // in the drawable.
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Drawables without an intrinsic size report zero or negative values and get a 1x1
            // bitmap instead.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds as a side effect of the conversion.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus returns null. The resulting exception is
            // caught and logged, and the keyboard stays as it was.
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    // region Exp
    public static Topic getTestInfoFromAdapterPosition(Context context, int position) {
        String topicTitle = "";
        String topicPrefixFile = "";
        int topicIndex = -1;
        // A position matching none of the three test indexes yields a Topic with index -1 and
        // empty title and file prefix.
        if (position == Constants.TEST_LEVEL_INDEX_1) {
            topicTitle = context.getString(R.string.test_beginner);
            topicPrefixFile = "test_beginner";
            topicIndex = Constants.LEVEL_BEGINNER;
        } else if (position == Constants.TEST_LEVEL_INDEX_2) {
            topicTitle = context.getString(R.string.test_intermediate);
            topicPrefixFile = "test_intermediate";
            topicIndex = Constants.LEVEL_INTERMEDIATE;
        } else if (position == Constants.TEST_LEVEL_INDEX_3) {
            topicTitle = context.getString(R.string.test_advanced);
            topicPrefixFile = "test_advanced";
            topicIndex = Constants.LEVEL_ADVANCED;
        }
        // The level index is passed both as the first and the last argument, alongside the fixed
        // question count for tests.
        return new Topic(topicIndex, topicPrefixFile, topicTitle, "", Constants.NUMBER_OF_QUESTION_IN_TEST, topicIndex);
    }

    public static Topic getTestInfoFromLevel(Context context, int topicLevel) {
        String topicTitle = "";
        String topicPrefixFile = "";

        // Same mapping as getTestInfoFromAdapterPosition but keyed by level. An unknown level
        // keeps the empty title and prefix and passes the level through as given.
        if (topicLevel == Constants.LEVEL_BEGINNER) {
            topicTitle = context.getString(R.string.test_beginner);
            topicPrefixFile = "test_beginner";
        } else if (topicLevel == Constants.LEVEL_INTERMEDIATE) {
            topicTitle = context.getString(R.string.test_intermediate);
            topicPrefixFile = "test_intermediate";
        } else if (topicLevel == Constants.LEVEL_ADVANCED) {
            topicTitle = context.getString(R.string.test_advanced);
            topicPrefixFile = "test_advanced";
        }

        return new Topic(topicLevel, topicPrefixFile, topicTitle, "", Constants.NUMBER_OF_QUESTION_IN_TEST, topicLevel);
    }

    public static String getTopicLevelFromAdapterPosition(Context context, int position) {
        // Any position other than the first two indexes falls to the advanced label.
        if (position == Constants.TOPIC_LEVEL_INDEX_1) {
            return context.getString(R.string.beginner);
        } else if (position == Constants.TOPIC_LEVEL_INDEX_2) {
            return context.getString(R.string.intermediate);
        } else {
            return context.getString(R.string.advanced);
        }
    }

    public static int getTestAdapterPositionFromTestLevel(int level) {
        // A level that matches none of the three constants maps to position 0.
        return level == Constants.LEVEL_BEGINNER ? Constants.TEST_LEVEL_INDEX_1 : level == Constants.LEVEL_INTERMEDIATE ? Constants.TEST_LEVEL_INDEX_2 : level == Constants.LEVEL_ADVANCED ? Constants.TEST_LEVEL_INDEX_3 : 0;
    }

    public static int getTestDrawableId(int level) {
        // Any level other than beginner or intermediate gets the advanced icon.
        return level == Constants.LEVEL_BEGINNER ? R.drawable.ic_beginner : level == Constants.LEVEL_INTERMEDIATE ? R.drawable.ic_intermediate : R.drawable.ic_advanced;
    }

    public static int getTestExp(int level) {
        // Any level other than beginner or intermediate gets the advanced reward.
        return level == Constants.LEVEL_BEGINNER ? Constants.TEST_BEGINNER_EXP : level == Constants.LEVEL_INTERMEDIATE ? Constants.TEST_INTERMEDIATE_EXP : Constants.TEST_ADVANCED_EXP;
    }

    public static int getTopicIndexFromAdapterPosition(int adapterPosition) {
        // Maps positions to a dense index: 1 gives 0, 3 to 11 give 1 to 9, 14 gives 10, 16 to 24
        // give 11 to 19, 27 gives 20, and any other position is shifted by 8, so 29 gives 21.
        return adapterPosition == 1 ? 0 : adapterPosition == 14 ? 10 : adapterPosition == 27 ? 20 : adapterPosition >= 3 && adapterPosition <= 11 ? adapterPosition - 2 : adapterPosition >= 16 && adapterPosition <= 24 ? adapterPosition - 5 : adapterPosition - 8;
    }
    // endregion
}
