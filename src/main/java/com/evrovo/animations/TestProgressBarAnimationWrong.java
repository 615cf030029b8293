/*
 * Animates a TwoLevelCircularProgressBar by interpolating between two values, sending each frame's
 * value to setProgressValue2 instead of setProgressValue.
 */
package com.evrovo.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.evrovo.views.TwoLevelCircularProgressBar;

public class TestProgressBarAnimationWrong extends Animation {
    private TwoLevelCircularProgressBar progressBar;
    private float from;
    private float to;

    public TestProgressBarAnimationWrong(TwoLevelCircularProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // With from 0, to 100 and interpolatedTime 0.25 this gives 25; the int cast truncates, so
        // 24.7 becomes 24.
        float value = from + (to - from) * interpolatedTime;
        progressBar.setProgressValue2((int) value);
    }
}
