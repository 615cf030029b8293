package com.evrovo.speech;

/**
 * Thrown when the recognition service refuses to start because voice typing is disabled.
 */
public class GoogleVoiceTypingDisabledException extends Exception {
    /**
     * Carries a fixed message and no cause from the SecurityException.
     */
    public GoogleVoiceTypingDisabledException() {
        super("Google voice typing disabled");
    }
}
