/*
 * Shared contract: update advances an object's state, and draw paints it on a canvas.
 */
package com.evrovo.vocabgame;

import android.graphics.Canvas;

public interface GameObject {
    void draw(Canvas canvas);

    void update();
}
