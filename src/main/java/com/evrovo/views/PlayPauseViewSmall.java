package com.evrovo.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The small audio button shown beside a sentence: the same shapes, dark on no circle.
 */
public class PlayPauseViewSmall extends PlayPauseView {

    public PlayPauseViewSmall(Context context) {
        super(context);
        setColors();
    }

    public PlayPauseViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors();
    }

    /**
     * Runs after PlayPauseView's field initializers, so these values replace the defaults before
     * the first draw.
     */
    private void setColors() {
        // A transparent circle leaves only the shape visible.
        circleColor = Color.TRANSPARENT;
        shapeColor = Color.parseColor("#424242");
    }
}
