package com.evrovo.speech;

/**
 * Thrown when the device offers no speech recognition service.
 */
public class SpeechRecognitionNotAvailable extends Exception {
    /**
     * Thrown by startListening before any recognizer is created.
     */
    public SpeechRecognitionNotAvailable() {
        super("Speech recognition not available");
    }
}
