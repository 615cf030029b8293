package com.evrovo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.evrovo.base.LogUtil;

import java.lang.reflect.Field;

/**
 * A ViewPager whose smooth page changes (setCurrentItem(item, true)) take a fixed, slower time.
 * ViewPager offers no setter for this, so its scroller is replaced.
 */
public class SmoothScrollViewPager extends ViewPager {
    private static final int SCROLL_DURATION_MILLIS = 500;

    public SmoothScrollViewPager(Context context) {
        super(context);
        setSlowScroller();
    }

    public SmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlowScroller();
    }

    private void setSlowScroller() {
        try {
            // Depends on the name of ViewPager's private field. If it is absent, the catch leaves
            // the default scroller in place.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The requested duration is ignored: every scroll run by this scroller takes
                    // 500 ms, however far it goes.
                    super.startScroll(startX, startY, dx, dy, SCROLL_DURATION_MILLIS);
                }
            });
        } catch (Exception e) {
            // The pager keeps its normal speed.
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }
}
