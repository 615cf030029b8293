/*
 * Callbacks for reporting the dinosaur's landing, a won game and game over.
 */
package com.evrovo.vocabgame;

public interface DinosaurMovementListener {
    void onDinosaurLanding();

    void onWinGame();

    void onGameOver();
}
