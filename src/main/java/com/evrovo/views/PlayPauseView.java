/*
 * Draws a filled circle with a triangle or two bars, centred in the padded area. toggle and
 * firstToggle only set a flag and invalidate, and onDraw rebuilds the shape from the current size
 * on each draw.
 */
package com.evrovo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * An audio button: a round button with a play shape, or a pause shape while audio plays.
 */
public class PlayPauseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * These colours are package-private so a subclass in this package, such as PlayPauseViewSmall,
     * can recolour the button.
     */
    int circleColor = Color.parseColor("#2196F3");
    int shapeColor = Color.WHITE;
    private boolean showPlay = true;

    public PlayPauseView(Context context) {
        super(context);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the initial state: the play shape.
     */
    public void firstToggle() {
        showPlay = true;
        invalidate();
    }

    /**
     * Switches between the play and the pause shape.
     */
    public void toggle() {
        showPlay = !showPlay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shape is sized to the smaller padded side. For example, a 100x60 view with no
        // padding gives size 60, a circle of radius 30 and a centre at (50,30).
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, size / 2, paint);

        paint.setColor(shapeColor);
        if (showPlay) {
            // The path field is reused across draws, so it must be reset or the old triangles
            // would pile up.
            path.reset();
            // With size 60 and centre (50,30), the triangle's points are (41,16.8), (41,43.2) and
            // (63.2,30).
            path.moveTo(cx - size * 0.15f, cy - size * 0.22f);
            path.lineTo(cx - size * 0.15f, cy + size * 0.22f);
            path.lineTo(cx + size * 0.22f, cy);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            // Each bar is 0.12 times the size wide with a gap of 0.1 times the size; with size 60
            // the bars span x 39.8 to 47 and 53 to 60.2 and are 24 tall.
            canvas.drawRect(cx - size * 0.17f, cy - size * 0.2f, cx - size * 0.05f, cy + size * 0.2f, paint);
            canvas.drawRect(cx + size * 0.05f, cy - size * 0.2f, cx + size * 0.17f, cy + size * 0.2f, paint);
        }
    }
}
