package com.evrovo.speech;

import java.util.List;

/**
 * Receives the events of one listening session, on the main thread.
 */
public interface SpeechDelegate {
    /**
     * May be called twice per session: when ready and when speech begins.
     */
    void onStartOfSpeech();

    void onSpeechRmsChanged(float value);

    void onSpeechPartialResults(List<String> results);

    /**
     * All recognition alternatives, best first. After an error the list holds one empty string.
     */
    void onSpeechResult(List<String> results);
}
