/*
 * Translates text that is typed in or spoken into the device between two languages picked from a
 * pair of spinners, and shows the result with transliteration, alternative translations,
 * definitions and examples. onCreate inflates the layout and wires the listeners, then initDefault
 * fills the spinners with the language list and may translate text passed in through the "result"
 * extra right away. translate() reads the trimmed input and asks GetData for a result, which
 * reports back through onStartGetTranslateResult and then either onGetTranslateResultSuccess or
 * onGetTranslateResultFail. On success, loadTranslateResult builds the result panels as views in
 * code. Audio playback marks the pressed play icon through currentPlayAudioView until
 * onFinishedPlayAudio resets it. Leaving the screen shows an interstitial ad first when one is
 * available, and finishes with RESULT_OK when the screen was opened with a search result.
 */
package com.evrovo.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evrovo.R;
import com.evrovo.adapters.LanguageAdapter;
import com.evrovo.base.AdsHelper;
import com.evrovo.base.Constants;
import com.evrovo.base.EventListeners;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.SharedPref;
import com.evrovo.base.Utils;
import com.evrovo.databinding.ActivityTranslateBinding;
import com.evrovo.models.Language;
import com.evrovo.retrofit.Definition;
import com.evrovo.retrofit.DefinitionEntry;
import com.evrovo.retrofit.Dict;
import com.evrovo.retrofit.Entry;
import com.evrovo.retrofit.Example;
import com.evrovo.retrofit.GetData;
import com.evrovo.retrofit.Sentence;
import com.evrovo.retrofit.TranslateResult;
import com.evrovo.speech.GoogleVoiceTypingDisabledException;
import com.evrovo.speech.Speech;
import com.evrovo.speech.SpeechDelegate;
import com.evrovo.speech.SpeechRecognitionNotAvailable;
import com.evrovo.views.CustomSpinner;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.transitionseverywhere.Rotate;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for audio completion, translation results and interstitial ad
 * events; initDefault passes this to AdsHelper, PlayAudio and GetData, so their callbacks arrive
 * in the interface methods further down.
 */
public class TranslateActivity extends AppCompatActivity implements EventListeners.IPlayAudioListener, GetData.GetTranslateResultListener, AdsHelper.InterstitialAdListener {

    /**
     * Static, so the code read from SharedPref by the latest initDefault can be read without an
     * instance; it becomes the default target language of the screen.
     */
    public static String courseLanguage;
    /**
     * Language codes used by every translation request and by speech and audio playback; the
     * spinner listeners and switchLanguage change them.
     */
    private String sourceLanguage, translateLanguage;
    private ActivityTranslateBinding binding;
    private Utils utils;
    private List<Language> listLanguage;
    private GetData getData;
    private PlayAudio playAudio;
    /**
     * The play icon that currently shows the playing state, or null when nothing is playing;
     * stopPlayAudioEffect resets it and clears the field.
     */
    private ImageView currentPlayAudioView;
    /**
     * Pixel margins converted once from dp in initDefault and reused by every row built in code
     * for the result panels.
     */
    private int smallMargin, groupMargin, exampleMargin;
    private Animation rotateAnimation, clickAnimation, slideDownAnimation, speechAnimation;
    /**
     * lastTranslateLanguage holds the target spinner's code at the last successful translation,
     * and the target spinner listener compares against it to avoid translating again into the same
     * language.
     */
    private String lastTranslateLanguage, lastSourceLanguage;
    private String lastOriginalText = "";
    private AdsHelper adsHelper;
    /**
     * Text from the "result" intent extra; when it is non-empty it is translated at startup, and
     * leaving the screen sets RESULT_OK.
     */
    private String searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeAppLanguageByCourseLanguage(this);
        binding = ActivityTranslateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Speech must be initialised here because speech() and onDestroy both use
        // Speech.getInstance().
        Speech.init(this, getPackageName());
        initDefault();

        binding.ivBack.setOnClickListener(v -> onClickBack());
        binding.tvTranslate.setOnClickListener(v -> onClickTranslate());
        binding.ivAudioTranslateFrom.setOnClickListener(v -> playOriginalTextAudio());

        // The microphone button checks the permission first; recognition starts at once if it is
        // granted, or after onRequestPermissionsResult confirms the grant.
        binding.ivSpeech.setOnClickListener(v -> checkPermissions());


        // On any focus change, gaining or losing, the normal hint replaces the prompts and error
        // hints that speech() may have set.
        binding.etTextOriginal.setOnFocusChangeListener((v, hasFocus) -> {
            binding.etTextOriginal.setHint(R.string.translate_hint);
        });

        binding.etTextOriginal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty. Non-empty input shows the translate and
                // clear buttons and hides the microphone. Empty input also wipes the translation
                // and hides every result section.
                if (!s.toString().trim().isEmpty()) {
                    binding.tvTranslate.setVisibility(View.VISIBLE);
                    binding.tvTranslate.setVisibility(View.VISIBLE);
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    binding.ivSpeech.setVisibility(View.INVISIBLE);
                } else {

                    binding.tvTextTranslated.setText("");
                    binding.tvTranslate.setVisibility(View.INVISIBLE);
                    binding.tvTranslate.setVisibility(View.INVISIBLE);
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    binding.ivSpeech.setVisibility(View.VISIBLE);
                    binding.tvOtherTranslations.setVisibility(View.GONE);
                    binding.llOtherTranslations.setVisibility(View.GONE);
                    binding.tvDefinitions.setVisibility(View.GONE);
                    binding.llDefinitions.setVisibility(View.GONE);
                    binding.tvExamples.setVisibility(View.GONE);
                    binding.llExamples.setVisibility(View.GONE);
                }
                // Runs on every edit because any transliteration shown belongs to the text as it
                // was before the edit.
                binding.tvSrcTranslit.setVisibility(View.GONE);
            }
        });

        binding.ivAudioTranslateTo.setOnClickListener(v -> playTranslatedTextAudio());
        binding.tvTextTranslated.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The copy button is shown only while a translation is present;
                // clearTranslatedText's setText("") also reaches here and hides it.
                if (s.toString().isEmpty()) {
                    binding.ivCopy.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivCopy.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.ivClearText.setOnClickListener(v -> clearText());
        binding.ivSwitch.setOnClickListener(v -> switchLanguage());
        binding.ivCopy.setOnClickListener(v -> copyToClipboard());

    }

    private void initDefault() {
        // All three helpers receive this activity as their listener, so their callbacks land in
        // the interface methods below.
        adsHelper = new AdsHelper(this, this, this);
        playAudio = new PlayAudio(this, this);
        utils = new Utils(this);
        getData = new GetData(this);
        listLanguage = new ArrayList<>();
        courseLanguage = SharedPref.getInstance(this).getCourseLanguageCode();
        // Converted once here rather than on every row, because layoutDefinition,
        // layoutTranslationsByType and the row builders read these fields repeatedly.
        smallMargin = utils.dpToPx(5);
        groupMargin = utils.dpToPx(8);
        exampleMargin = utils.dpToPx(3);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        speechAnimation = AnimationUtils.loadAnimation(this, R.anim.speech);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.button_click);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        // This must run before the language fields are set below, because it fills listLanguage,
        // which setSpinnerSelectionByLanguageCode searches, and it places both spinners on English
        // and the course language.
        initSpinnerLanguage();

        // The fields are assigned directly because the spinners' selection listeners have not
        // fired yet; these values match the selections that initSpinnerLanguage just made.
        sourceLanguage = "en";
        translateLanguage = courseLanguage;
        binding.tvTranslateFrom.setText(getString(R.string.language_en));
        binding.tvTranslateTo.setText(SharedPref.getInstance(this).getCourseLanguageDisplayName());

        // Logs which language pair the screen opened with.
        Bundle bundle = new Bundle();
        bundle.putString("DINO_TRANSLATE_FROM", sourceLanguage);
        bundle.putString("DINO_TRANSLATE_TO", courseLanguage);
        FirebaseAnalytics.getInstance(this).logEvent("DINO_OPEN_TRANSLATE", bundle);

        initDefaultViews();

        searchResult = getIntent().getStringExtra("result");

        // setText fires the input watcher, which shows the translate and clear buttons, and then
        // the incoming text is translated straight away without a tap.
        if (searchResult != null && !searchResult.isEmpty()) {
            binding.etTextOriginal.setText(searchResult);
            translate();
        }
    }

    private void initSpinnerLanguage() {
        // The array holds the language codes offered besides English; it is recycled at the end of
        // this method, after every entry has been copied into Language objects.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.language_code);
        //add language_en
        Language languageEn = new Language("en", Utils.getStringResourceFromName(this, "language_en"));
        // English is always at index 0. Because setSpinnerSelectionByLanguageCode stops at the
        // first match, "en" resolves to this entry.
        listLanguage.add(languageEn);

        for (int i = 0; i < typedArray.length(); i++) {
            String code = typedArray.getString(i);
            // The display name is found by resource name, so the code "fr" looks up the string
            // named "language_fr".
            String displayName = Utils.getStringResourceFromName(this, "language_" + code);
            Language language = new Language(code, displayName);
            listLanguage.add(language);
        }

        // One adapter serves both spinners, so a position in either spinner maps to the same index
        // of listLanguage, which both selection listeners and switchLanguage rely on.
        LanguageAdapter adapter = new LanguageAdapter(this, listLanguage);

        binding.spinnerTranslateFromLanguage.setAdapter(adapter);
        binding.spinnerTranslateToLanguage.setAdapter(adapter);

        setSpinnerSelectionByLanguageCode(binding.spinnerTranslateFromLanguage, "en");
        setSpinnerSelectionByLanguageCode(binding.spinnerTranslateToLanguage, courseLanguage);


        // Tapping the visible container opens the hidden spinner's dropdown.
        binding.clTranslateFromLanguage.setOnClickListener(v -> binding.spinnerTranslateFromLanguage.performClick());
        binding.clTranslateToLanguage.setOnClickListener(v -> binding.spinnerTranslateToLanguage.performClick());

        binding.spinnerTranslateFromLanguage.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                // The arrow is animated through a transition, turning to -180 degrees while the
                // list is open and back to 0 when it closes.
                TransitionManager.beginDelayedTransition(binding.clTranslateFromLanguage, new Rotate());
                binding.ivMoreTranslateFromLanguage.setRotation(-180f);
            }

            @Override
            public void onSpinnerClosed() {

                TransitionManager.beginDelayedTransition(binding.clTranslateFromLanguage, new Rotate());
                binding.ivMoreTranslateFromLanguage.setRotation(0f);
            }
        });

        binding.spinnerTranslateToLanguage.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                TransitionManager.beginDelayedTransition(binding.clTranslateToLanguage, new Rotate());
                binding.ivMoreTranslateToLanguage.setRotation(180f);
            }

            @Override
            public void onSpinnerClosed() {
                TransitionManager.beginDelayedTransition(binding.clTranslateToLanguage, new Rotate());
                binding.ivMoreTranslateToLanguage.setRotation(0f);
            }
        });

        binding.spinnerTranslateFromLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Changing the source language only updates the code and the label; the text is
                // not translated again until the translate button or a target change calls
                // translate().
                sourceLanguage = listLanguage.get(position).getCode();
                binding.tvTranslateFrom.setText(listLanguage.get(position).getDisplayName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spinnerTranslateToLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Language language = listLanguage.get(position);
                // A new translation starts only when the target differs from the target of the
                // last successful translation. Before the first success lastTranslateLanguage is
                // null, so any selection passes. For example, after translating into "fr", picking
                // "fr" again does nothing, while picking "de" sets translateLanguage and calls
                // translate().
                if (!language.getCode().equals(lastTranslateLanguage)) {
                    translateLanguage = language.getCode();
                    binding.tvTranslateTo.setText(language.getDisplayName());
                    translate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        typedArray.recycle();
    }

    /**
     * Linear search for the first entry with a matching code; if no entry matches, index stays -1
     * and the spinner keeps its current selection.
     */
    private void setSpinnerSelectionByLanguageCode(Spinner spinner, String languageCode) {
        int index = -1;
        for (int i = 0; i < listLanguage.size(); i++) {
            if (listLanguage.get(i).getCode().equals(languageCode)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            spinner.setSelection(index);
        }
    }

    /**
     * Starting state: no action buttons and no result sections until text is entered.
     */
    private void initDefaultViews() {
        binding.tvTranslate.setVisibility(View.INVISIBLE);
        binding.ivClearText.setVisibility(View.INVISIBLE);
        binding.ivCopy.setVisibility(View.INVISIBLE);
        clearTranslatedText();
    }

    /**
     * Setting empty text here also hides the copy button through the watcher on tvTextTranslated.
     */
    private void clearTranslatedText() {
        binding.tvTextTranslated.setText("");
        binding.tvSrcTranslit.setVisibility(View.GONE);

        binding.tvOtherTranslations.setVisibility(View.GONE);
        binding.llOtherTranslations.setVisibility(View.GONE);
        binding.tvDefinitions.setVisibility(View.GONE);
        binding.llDefinitions.setVisibility(View.GONE);
        binding.tvExamples.setVisibility(View.GONE);
        binding.llExamples.setVisibility(View.GONE);
    }

    /**
     * If an ad is ready it is shown, and onInterstitialAdClosed finishes the screen afterwards;
     * otherwise the screen finishes here. RESULT_OK is set only when the screen was opened with a
     * non-empty search result.
     */
    void onClickBack() {
        InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            if (searchResult != null && !searchResult.isEmpty()) {
                setResult(RESULT_OK);
            }
            // This calls the superclass method; calling this class's onBackPressed would come back
            // into onClickBack.
            super.onBackPressed();
        }
    }

    /**
     * The system back action takes the same route as the on-screen back arrow, including the ad.
     */
    @Override
    public void onBackPressed() {
        onClickBack();
    }

    void onClickTranslate() {
        translate();
        binding.tvTranslate.startAnimation(clickAnimation);
    }

    /**
     * Input that is empty or only whitespace is ignored. Otherwise the old result is cleared
     * before the request, so a failure leaves only the loading message visible.
     */
    private void translate() {
        String original = binding.etTextOriginal.getText().toString().trim();
        if (!original.isEmpty()) {
            clearTranslatedText();

            Utils.hideSoftKeyboard(TranslateActivity.this);
            // translate
            getData.getTranslateResult(this, sourceLanguage, translateLanguage, original);
        }
    }

    void playOriginalTextAudio() {
        String original = binding.etTextOriginal.getText().toString().trim();
        if (!original.isEmpty()) {

            // Mute only triggers a warning; playback still starts.
            if (Utils.checkSoundMute(this)) {
                Toast.makeText(this, getString(R.string.alert_silent_mode), Toast.LENGTH_SHORT).show();
            }

            // The icon switches to its playing state before playback starts; onFinishedPlayAudio
            // restores it.
            startPlayAudioEffect(binding.ivAudioTranslateFrom);
            playAudio.play(original, sourceLanguage, true);
        }
    }

    void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 9999 is the value that onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 9999);
        } else {
            speech();
        }
    }

    private void speech() {
        try {

            // The recogniser's locale is built from the source language code, so speech is
            // recognised in the language the user translates from.
            Speech.getInstance().setLocale(new Locale(sourceLanguage)).startListening(new SpeechDelegate() {
                @Override
                public void onStartOfSpeech() {
                    // While the user speaks, the button turns yellow, pulses, and the input hint
                    // asks for speech.
                    binding.ivSpeech.setBackground(Utils.getDrawable(getApplicationContext(), R.drawable.bg_round_yellow));
                    binding.ivSpeech.startAnimation(speechAnimation);
                    binding.etTextOriginal.setHint(R.string.say_something);
                }

                @Override
                public void onSpeechRmsChanged(float value) {

                }

                @Override
                public void onSpeechPartialResults(List<String> results) {

                }

                @Override
                public void onSpeechResult(List<String> results) {
                    binding.ivSpeech.setBackground(Utils.getDrawable(getApplicationContext(), R.drawable.bg_round_primary));
                    binding.ivSpeech.clearAnimation();

                    // Only the first candidate is used; a blank candidate leaves the input
                    // unchanged and shows a retry hint instead.
                    String resultQuestion = results.get(0);

                    if (resultQuestion.trim().isEmpty()) {
                        binding.etTextOriginal.setHint(R.string.try_speak_again);
                    } else {
                        // setText fires the input watcher, which shows the translate button;
                        // recognised text is not translated automatically.
                        binding.etTextOriginal.setText(resultQuestion);
                    }
                }
            }, Constants.DEFAULT_MAX_SPEECH_RESULTS);
        } catch (SpeechRecognitionNotAvailable | GoogleVoiceTypingDisabledException exc) {
            // Both recognition-specific failures and any other exception end with the same error
            // hint in the input field.
            exc.printStackTrace();
            binding.etTextOriginal.setHint(R.string.speech_error);
        } catch (Exception exc) {
            binding.etTextOriginal.setHint(R.string.speech_error);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9999) {
            // Only one permission is requested, so its result is at index 0; an empty result array
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //now you can call your speech service
                speech();
            } else {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    void playTranslatedTextAudio() {
        String translatedText = binding.tvTextTranslated.getText().toString().trim();
        if (!translatedText.isEmpty()) {

            if (Utils.checkSoundMute(this)) {
                Toast.makeText(this, getString(R.string.alert_silent_mode), Toast.LENGTH_SHORT).show();
            }

            startPlayAudioEffect(binding.ivAudioTranslateTo);
            // The translation is spoken in the target language, just as the original is spoken in
            // the source language.
            playAudio.play(translatedText, translateLanguage, true);
        }
    }

    /**
     * Clearing the input fires the watcher's empty branch, which also hides the result sections.
     */
    void clearText() {
        binding.etTextOriginal.setText("");
        binding.tvTextTranslated.setText("");
        binding.tvSrcTranslit.setVisibility(View.GONE);
    }

    void switchLanguage() {
        binding.ivSwitch.startAnimation(rotateAnimation);
        binding.ivSwitch.setBackground(Utils.getDrawable(this, R.drawable.bg_round_grey));
        // The grey background is removed once the animation duration from R.integer.animationTime
        // has passed.
        new Handler().postDelayed(() -> binding.ivSwitch.setBackground(null), getResources().getInteger(R.integer.animationTime));

        // switch original & translated text
        binding.etTextOriginal.setText(binding.tvTextTranslated.getText());

        // switch spinner selected position
        String tmp = sourceLanguage;
        // tmp keeps the old source code, so the target spinner can take it after the source
        // spinner has been moved to the old target.
        setSpinnerSelectionByLanguageCode(binding.spinnerTranslateFromLanguage, translateLanguage);
        setSpinnerSelectionByLanguageCode(binding.spinnerTranslateToLanguage, tmp);
        // The spinners report the new selection only later, so translate() below needs the
        // swapped pair now.
        sourceLanguage = translateLanguage;
        translateLanguage = tmp;

        // switch language name
        binding.tvTranslateFrom.setText(listLanguage.get(binding.spinnerTranslateFromLanguage.getSelectedItemPosition()).getDisplayName());
        // getSelectedItemPosition already reflects the setSelection calls above, so the labels
        // show the swapped names.
        binding.tvTranslateTo.setText(listLanguage.get(binding.spinnerTranslateToLanguage.getSelectedItemPosition()).getDisplayName());

        // Translates the text moved over from the result side; if that side was empty, translate()
        // does nothing.
        translate();
    }

    void copyToClipboard() {
        String textToCopy = binding.tvTextTranslated.getText().toString().trim();
        // The trimmed translation is copied.
        utils.copyTextToClipboard(textToCopy);
    }

    private void startPlayAudioEffect(ImageView imageView) {
        // The view is kept so stopPlayAudioEffect resets the same icon that was highlighted.
        currentPlayAudioView = imageView;
        currentPlayAudioView.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_play_yellow));
    }

    private void stopPlayAudioEffect() {
        if (currentPlayAudioView != null) {
            currentPlayAudioView.setImageDrawable(Utils.getDrawable(this, R.drawable.ic_play_primary));
            currentPlayAudioView = null;
        }
    }

    //region Interface Methods
    @Override
    public void onFinishedPlayAudio(boolean isEffectAudio) {
        // Finishing effect audio leaves the icon as it is; only the end of a spoken text resets
        // it.
        if (!isEffectAudio) {
            stopPlayAudioEffect();
        }
    }
    //endregion

    //region GetData Interface Methods
    @Override
    public void onStartGetTranslateResult() {
        // The message stays visible until a success hides it, or a failure replaces its text.
        binding.tvLoadingMessage.setText(R.string.translating);
        binding.tvLoadingMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetTranslateResultSuccess(TranslateResult translateResult) {
        // The codes come from the spinner positions when the response arrives, and
        // lastTranslateLanguage is what the target spinner listener compares with.
        lastSourceLanguage = listLanguage.get(binding.spinnerTranslateFromLanguage.getSelectedItemPosition()).getCode();
        lastTranslateLanguage = listLanguage.get(binding.spinnerTranslateToLanguage.getSelectedItemPosition()).getCode();
        lastOriginalText = binding.etTextOriginal.getText().toString().trim();
        binding.tvLoadingMessage.setVisibility(View.GONE);

        loadTranslateResult(translateResult);
    }

    private void loadTranslateResult(TranslateResult translateResult) {
        StringBuilder stringBuilderResult = new StringBuilder();

        List<Sentence> sentences = translateResult.getSentences();
        // Each sentence of the text comes translated on its own; the last entry, which carries
        // the transliteration, has no translation.
        for (Sentence sentence : sentences) {
            if (sentence.getTrans() != null)
                stringBuilderResult.append(sentence.getTrans());
        }
        // With two sentences, index 1 is the transliteration entry, so its transliteration is
        // shown. With a single sentence, no transliteration row appears.
        if (sentences.size() > 1) {
            binding.tvSrcTranslit.setText(sentences.get(sentences.size() - 1).getSrcTranslit());
            binding.tvSrcTranslit.setVisibility(View.VISIBLE);
        }

        // show other translation
        List<Dict> dictList = translateResult.getDict();
        // The other sections are filled only when the response contains them; the sections cleared
        // by translate() stay hidden otherwise.
        if (dictList != null) {
            showOtherTranslations(dictList);
        }

        binding.tvTextTranslated.setText(stringBuilderResult.toString());

        // show definition
        List<Definition> definitionList = translateResult.getDefinitions();
        if (definitionList != null && definitionList.size() > 0) {
            showDefinition(definitionList);
        }

        // show examples
        if (translateResult.getExamples() != null) {
            // Examples sit inside a wrapper object, so both the wrapper and its list are checked
            // before showExamples is called.
            List<Example> exampleList = translateResult.getExamples().getExample();
            if (exampleList != null && exampleList.size() >= 1) {
                showExamples(exampleList);
            }
        }
    }
    //endregion

    //region Definition Methods
    private void showDefinition(List<Definition> definitionList) {
        binding.tvDefinitions.setVisibility(View.VISIBLE);
        binding.llDefinitions.setVisibility(View.VISIBLE);
        // Old rows are removed because the container is reused for every translation and would
        // otherwise collect rows from earlier results.
        binding.llDefinitions.removeAllViews();
        for (Definition definition : definitionList) {
            binding.llDefinitions.addView(layoutDefinition(definition));
        }
    }

    /**
     * Each group is an italic grey "(pos)" heading followed by one row per entry, with groupMargin
     * above it to separate groups.
     */
    private LinearLayout layoutDefinition(Definition definition) {
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0, groupMargin, 0, 0);
        ll.setLayoutParams(llParams);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView textViewPos = new TextView(this);
        textViewPos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A part of speech such as "noun" is shown as "(noun)".
        String pos = "(" + definition.getPos() + ")";
        textViewPos.setText(pos);
        textViewPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        textViewPos.setTextColor(getResources().getColor(R.color.colorGrey5));
        textViewPos.setTypeface(textViewPos.getTypeface(), Typeface.ITALIC);
        ll.addView(textViewPos);

        for (DefinitionEntry entry : definition.getEntry()) {
            ll.addView(layoutDefinitionEntry(entry));
        }
        return ll;
    }

    private LinearLayout layoutDefinitionEntry(DefinitionEntry entry) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textViewGloss = new TextView(this);
        LinearLayout.LayoutParams glossLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        glossLayoutParams.setMargins(0, smallMargin, 0, 0);
        textViewGloss.setLayoutParams(glossLayoutParams);
        // Each gloss starts with "- ". An example row is added below it only when the entry has
        // one, indented by two spaces and spaced by exampleMargin.
        String gloss = "- " + entry.getGloss();
        textViewGloss.setText(gloss);
        textViewGloss.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        textViewGloss.setTextColor(getResources().getColor(R.color.colorText));
        // The line spacing adds 2 dp between lines, with a multiplier of 1.
        textViewGloss.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 1);
        textViewGloss.setTextIsSelectable(true);

        layout.addView(textViewGloss);

        if (entry.getExample() != null) {
            TextView textViewExample = new TextView(this);
            LinearLayout.LayoutParams exampleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            exampleLayoutParams.setMargins(0, exampleMargin, 0, 0);
            textViewExample.setLayoutParams(exampleLayoutParams);
            String example = "  " + entry.getExample();
            textViewExample.setText(example);
            textViewExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            textViewExample.setTextColor(getResources().getColor(R.color.colorGrey5));
            textViewExample.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 1);
            textViewExample.setTextIsSelectable(true);
            layout.addView(textViewExample);
        }
        return layout;

    }
    //endregion

    //region Example Methods
    private void showExamples(List<Example> exampleList) {
        binding.tvExamples.setVisibility(View.VISIBLE);

        binding.llExamples.setVisibility(View.VISIBLE);
        binding.llExamples.removeAllViews();
        for (Example example : exampleList) {
            binding.llExamples.addView(textViewExample(example));
        }
    }

    private TextView textViewExample(Example example) {
        TextView tvExample = new TextView(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0, smallMargin, 0, 0);
        tvExample.setLayoutParams(llParams);
        // The text is capitalised and then parsed as HTML, so markup in the example renders as
        // styling rather than as visible tags.
        tvExample.setText(Html.fromHtml(Utils.getStringCapitalized(example.getText())));
        tvExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        tvExample.setTextColor(getResources().getColor(R.color.colorText));
        tvExample.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 1);
        tvExample.setTextIsSelectable(true);
        return tvExample;
    }
    //endregion

    //region Other Translation Methods
    private void showOtherTranslations(List<Dict> dicts) {
        binding.tvOtherTranslations.setVisibility(View.VISIBLE);
        binding.llOtherTranslations.setVisibility(View.VISIBLE);
        binding.llOtherTranslations.removeAllViews();
        for (Dict dict : dicts) {
            binding.llOtherTranslations.addView(layoutTranslationsByType(dict));
        }
    }

    /**
     * Each group has the same layout as a definition group: a "(pos)" heading, then one row per
     * entry, built by textViewTranslation.
     */
    private LinearLayout layoutTranslationsByType(Dict dict) {
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0, groupMargin, 0, 0);
        ll.setLayoutParams(llParams);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView textViewPos = new TextView(this);
        textViewPos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        String pos = "(" + dict.getPos() + ")";
        textViewPos.setText(pos);
        textViewPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        textViewPos.setTextColor(getResources().getColor(R.color.colorGrey5));
        textViewPos.setTypeface(textViewPos.getTypeface(), Typeface.ITALIC);
        ll.addView(textViewPos);

        for (Entry entry : dict.getEntry()) {
            ll.addView(textViewTranslation(entry));
        }
        return ll;
    }

    private TextView textViewTranslation(Entry entry) {
        TextView tvTranslation = new TextView(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0, smallMargin, 0, 0);
        tvTranslation.setLayoutParams(llParams);
        // Builds "- word: r1, r2", adding a comma only between items; for example, the word
        // "house" with the reverse translations ["home", "building"] gives "- house: home,
        // building".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("- ");
        stringBuilder.append(entry.getWord());
        stringBuilder.append(": ");
        List<String> listReverseTranslation = entry.getReverseTranslation();
        for (int i = 0; i < listReverseTranslation.size(); i++) {
            stringBuilder.append(listReverseTranslation.get(i));
            if (i < listReverseTranslation.size() - 1) {
                stringBuilder.append(", ");
            }
        }
        String strTranslation = stringBuilder.toString();
        Spannable spannable = new SpannableString(strTranslation);
        ForegroundColorSpan whiteForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorText));
        ForegroundColorSpan grayForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorGrey5));
        // The offset is the word length plus 2 for the "- " prefix. For "house" it is 5 + 2 = 7,
        // so "- house" is drawn in the text colour and ": home, building" in grey.
        int startGraySpan = entry.getWord().length() + 2;
        spannable.setSpan(whiteForegroundColorSpan, 0, startGraySpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(grayForegroundColorSpan, startGraySpan, strTranslation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTranslation.setText(spannable);
        tvTranslation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        tvTranslation.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 1);
        tvTranslation.setTextIsSelectable(true);
        return tvTranslation;
    }

    @Override
    public void onGetTranslateResultFail() {
        // The message text depends on whether the device is offline; the message stays visible,
        // and the result sections stay as translate() cleared them.
        if (!Utils.isOnline(this)) {
            binding.tvLoadingMessage.setText(R.string.no_internet_connection);
        } else {
            binding.tvLoadingMessage.setText(R.string.server_error);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases the recogniser set up in onCreate; an exception is only logged, so
            // super.onDestroy is still reached.
            Speech.getInstance().shutdown();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        super.onDestroy();
    }
    //endregion

    //region Interstitial Ad Methods
    @Override
    public void onInterstitialAdClosed() {
        // After the ad closes, the screen finishes the same way as the no-ad branch of
        // onClickBack.
        if (searchResult != null && !searchResult.isEmpty()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onInterstitialAdFailedToLoad() {

    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdOpened() {

    }
    //endregion
}
