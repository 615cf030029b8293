package com.evrovo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evrovo.R;
import com.evrovo.base.Utils;

/**
 * A custom android view which allows using custom max height which it can expand to. It is set
 * using the first attribute of the {@code MaxHeightScrollView} styleable; if that attribute is not
 * set, default max height is assumed at 200px.
 * <p>
 * It also provides public methods for setting and getting the max height.
 */
public class MaxHeightScrollView extends ScrollView {
    /**
     * The 200 fallback goes through getDimensionPixelSize as a default, so it is a raw pixel value
     * and is not scaled for screen density.
     */
    private final int defaultHeight = 200;
    private int maxHeight;

    /**
     * Without attributes maxHeight stays 0, and because onMeasure caps height at maxHeight, the
     * view measures zero-height until setMaxHeight or setMaxHeightDp is called.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In edit mode the attributes are not read, so maxHeight stays 0 in the layout preview.
        if (!isInEditMode())
            init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode())
            init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultHeight);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, not combined: content is capped at maxHeight with
        // AT_MOST, even when the parent offers more or less space.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the maximum height to which this view can expand
     *
     * @param maxHeight maximum height in pixels
     */
    public void setMaxHeight(int maxHeight) {
        // The new limit takes effect at the next measure pass; nothing here requests a layout.
        this.maxHeight = maxHeight;
    }

    /**
     * Sets the maximum height to which this view can expand
     *
     * @param maxHeightDp maximum height in dp
     */
    public void setMaxHeightDp(int maxHeightDp) {
        this.maxHeight = Utils.dpToPx(getContext(), maxHeightDp);
    }

    /**
     * @return maximum height to which this view can expand
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * @return maximum height in dp, the pixel value divided by the screen density
     */
    public int getMaxHeightDp() {
        // For example, 200px at 2x density returns 100.
        return Math.round(maxHeight / getResources().getDisplayMetrics().density);
    }
}
