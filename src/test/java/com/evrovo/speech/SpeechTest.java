/*
 * Unit tests of the Speech singleton against Robolectric's speech recognizer shadow. The anonymous
 * delegate appends each partial and final result list to the two fields, so the assertions compare
 * the whole history of callbacks in order. setUp calls HostSetup.freshProcess before each test,
 * which the first test relies on for Speech.getInstance to throw before any init. Recognition
 * becomes available only when a service with the RecognitionService interface filter is registered
 * in the shadow package manager.
 */
package com.evrovo.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.evrovo.HostSetup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The tests run under a bare android.app.Application instead of the app's own application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechTest {
    private Context context;
    /**
     * Each entry holds one callback's list, in arrival order.
     */
    private final List<List<String>> partialResults = new ArrayList<>();
    private final List<List<String>> results = new ArrayList<>();

    /**
     * The delegate ignores speech start and RMS changes, since no test checks them.
     */
    private final SpeechDelegate delegate = new SpeechDelegate() {
        @Override
        public void onStartOfSpeech() {
        }

        @Override
        public void onSpeechRmsChanged(float value) {
        }

        @Override
        public void onSpeechPartialResults(List<String> list) {
            partialResults.add(list);
        }

        @Override
        public void onSpeechResult(List<String> list) {
            results.add(list);
        }
    };

    @Before
    public void setUp() throws Exception {
        HostSetup.freshProcess();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void unavailableRecognitionThrows() throws Exception {
        // Before init, getInstance throws IllegalStateException.
        try {
            Speech.getInstance();
            fail();
        } catch (IllegalStateException expected) {
        }
        // With no recognition service registered, startListening throws
        // SpeechRecognitionNotAvailable and listening never starts.
        Speech.init(context);
        try {
            Speech.getInstance().startListening(delegate, 10);
            fail();
        } catch (SpeechRecognitionNotAvailable expected) {
        }
        assertFalse(Speech.getInstance().isListening());
    }

    @Test
    public void resultsReachTheDelegate() throws Exception {
        // The fake recogniser service is added together with a
        // RecognitionService.SERVICE_INTERFACE filter, which is what makes recognition available.
        ComponentName service = new ComponentName("com.example.recognizer", "com.example.recognizer.Service");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addServiceIfNotPresent(service);
        packageManager.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));

        // Init is called twice, with and without the package name, and the test expects the
        // following calls to work after that.
        Speech.init(context, "com.evrovo");
        Speech.init(context);
        // setLocale returns the instance, so the call chains. The 20 passed here shows up as
        // EXTRA_MAX_RESULTS.
        Speech.getInstance().setLocale(new Locale("en")).startListening(delegate, 20);
        // The main looper is idled before the session state and the latest recogniser are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Speech.getInstance().isListening());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        Intent intent = recognizer.getLastRecognizerIntent();
        assertEquals(20, intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
        assertEquals("en", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        recognizer.triggerOnPartialResults(bundle("hel"));
        // A final result with two candidates arrives as one list of both, and it ends the session.
        recognizer.triggerOnResults(bundle("hello", "yellow"));
        assertEquals(Collections.singletonList(Arrays.asList("hel")), partialResults);
        assertEquals(Collections.singletonList(Arrays.asList("hello", "yellow")), results);
        assertFalse(Speech.getInstance().isListening());

        // An error ends the session with one empty result, which the callers show as not heard.
        Speech.getInstance().startListening(delegate, 10);
        shadowOf(Looper.getMainLooper()).idle();
        recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // ERROR_NO_MATCH gives the delegate a second result, which is a single empty string.
        assertEquals(Collections.singletonList(""), results.get(1));
        assertFalse(Speech.getInstance().isListening());
        Speech.getInstance().shutdown();
    }

    /**
     * The bundle puts the texts under RESULTS_RECOGNITION, the key the recogniser's callbacks
     * carry results under.
     */
    private static Bundle bundle(String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }
}
