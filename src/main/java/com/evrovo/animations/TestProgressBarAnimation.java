/*
 * Animates a TwoLevelCircularProgressBar by interpolating from a start value to an end value and
 * sending each frame's value to setProgressValue.
 */
package com.evrovo.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.evrovo.views.TwoLevelCircularProgressBar;

public class TestProgressBarAnimation extends Animation {
    private TwoLevelCircularProgressBar progressBar;
    private float from;
    private float to;

    public TestProgressBarAnimation(TwoLevelCircularProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // Linear interpolation: with from 20, to 80 and interpolatedTime 0.5 this gives 50; the
        // int cast truncates, so 50.9 becomes 50.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgressValue((int) value);
    }
}
