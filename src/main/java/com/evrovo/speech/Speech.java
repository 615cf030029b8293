/*
 * Wraps the platform SpeechRecognizer in a singleton that forwards recognition callbacks to one
 * delegate at a time. init must run before getInstance. startListening creates the recognizer on
 * first use, swaps in the delegate and starts a session. A final result or an error reaches the
 * delegate through endListening as a single onSpeechResult call, and shutdown releases the
 * recognizer and drops the delegate.
 */
package com.evrovo.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One speech recognizer for the whole app. Screens call init when they start and shutdown when
 * they end; shutdown releases the recognizer, and the next startListening creates a new one.
 */
public class Speech {
    private static Speech instance;

    private final Context context;
    private final String callingPackage;
    private SpeechRecognizer speechRecognizer;
    /**
     * Replaced by each startListening and cleared by shutdown; every callback checks it for null,
     * so events arriving after shutdown are dropped.
     */
    private SpeechDelegate delegate;
    private Locale locale = Locale.getDefault();
    private boolean isListening = false;

    /**
     * This one listener serves every recognizer this object creates and reads the delegate field
     * on each callback, so events always reach the current delegate.
     */
    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            // Readiness and the beginning of speech both call onStartOfSpeech, so a delegate can
            // receive it twice in one session.
            if (delegate != null) delegate.onStartOfSpeech();
        }

        @Override
        public void onBeginningOfSpeech() {
            if (delegate != null) delegate.onStartOfSpeech();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (delegate != null) delegate.onSpeechRmsChanged(rmsdB);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // The callers show "not heard" for an empty first result.
            endListening(null);
        }

        @Override
        public void onResults(Bundle results) {
            // getStringArrayList can return null; endListening treats null and empty the same way.
            endListening(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // A partial callback without the results key is skipped rather than passed on as null.
            List<String> partial = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (delegate != null && partial != null) delegate.onSpeechPartialResults(partial);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };

    private Speech(Context context, String callingPackage) {
        this.context = context;
        this.callingPackage = callingPackage;
    }

    public static void init(Context context) {
        init(context, context.getPackageName());
    }

    public static synchronized void init(Context context, String callingPackage) {
        // The first call wins, and later calls leave the instance unchanged even with another
        // package. The application context is stored, so the singleton holds no Activity.
        if (instance == null) {
            instance = new Speech(context.getApplicationContext(), callingPackage);
        }
    }

    public static Speech getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Speech is not initialised, call Speech.init first");
        }
        return instance;
    }

    /**
     * Read when the next session starts, and it must not be null, because startListening calls
     * toLanguageTag on it. For example, Locale.FRANCE is sent as fr-FR.
     */
    public Speech setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public void startListening(SpeechDelegate delegate, int maxResults)
            throws SpeechRecognitionNotAvailable, GoogleVoiceTypingDisabledException {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            throw new SpeechRecognitionNotAvailable();
        }
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
            speechRecognizer.setRecognitionListener(recognitionListener);
        }
        this.delegate = delegate;

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        // A SecurityException becomes the checked voice-typing exception; isListening then stays
        // false, while the new recognizer and delegate remain set.
        try {
            speechRecognizer.startListening(intent);
        } catch (SecurityException e) {
            throw new GoogleVoiceTypingDisabledException();
        }
        isListening = true;
    }

    public boolean isListening() {
        return isListening;
    }

    /**
     * Stops recording; the recognizer still delivers the result of what was heard.
     */
    public void stopListening() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
        // Cleared at once, although the final result for what was heard still arrives later
        // through onResults.
        isListening = false;
    }

    public void shutdown() {
        if (speechRecognizer != null) {
            // Nulling the field after destroy makes the next startListening build a new recognizer
            // and attach the listener to it.
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        delegate = null;
        isListening = false;
    }

    private void endListening(List<String> results) {
        // Cleared before notifying, so a delegate that starts a new session inside onSpeechResult
        // is not then marked as stopped.
        isListening = false;
        // An error or an empty result becomes a one-item list holding an empty string, so a
        // delegate can always read element 0.
        if (results == null || results.isEmpty()) {
            results = Collections.singletonList("");
        }
        if (delegate != null) delegate.onSpeechResult(results);
    }
}
