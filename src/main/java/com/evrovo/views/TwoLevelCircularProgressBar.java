/*
 * Draws a grey track ring with a red arc and a green arc over it, each sized by a percentage. Each
 * setter clamps its value and redraws. onDraw fits the ring to the smaller side of the view and
 * draws the track, then red, then green, so green covers red where they overlap.
 */
package com.evrovo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with two progress levels in percent, both drawn clockwise from the top on the same
 * circle: the second level (wrong answers) under the first (correct answers).
 */
public class TwoLevelCircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressValue = 0;
    private int progressValue2 = 0;

    public TwoLevelCircularProgressBar(Context context) {
        super(context);
        init();
    }

    public TwoLevelCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 8 dp converted to pixels; at density 2 it is 16 px.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setProgressValue(int percent) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
        progressValue = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setProgressValue2(int percent) {
        progressValue2 = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so pulling the oval in by half the width keeps the ring
        // from being clipped at the edges.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        // For a 200x100 view with a 16 px stroke, the inset is 8 and the size is 84, giving an
        // oval from (58,8) to (142,92).
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);

        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F44336"));
        // An angle of -90 is the top, and the sweep is 360 times the percent over 100, so 25
        // percent sweeps 90 degrees. With red at 80 and green at 60, only the red part between 216
        // and 288 degrees stays visible.
        canvas.drawArc(oval, -90, 360 * progressValue2 / 100f, false, paint);
        paint.setColor(Color.parseColor("#4CAF50"));
        canvas.drawArc(oval, -90, 360 * progressValue / 100f, false, paint);
    }
}
