package com.evrovo.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovo.R;
import com.evrovo.activities.TranslateActivity;
import com.evrovo.base.Constants;
import com.evrovo.base.Utils;

/**
 * One row in a list of search results: the result text above a 1dp divider, and the whole row
 * opens the translate screen.
 */
public class LayoutResult extends LinearLayout {
    public static final String KEY_SEARCH_RESULT = "result";
    Context context;
    Activity activity;
    String result;
    Utils utils;

    /**
     * This inflation constructor leaves context, activity, result and utils unset and never calls
     * init, so the row stays empty and has no click handler.
     */
    public LayoutResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutResult(Context context, Activity activity, String result) {
        super(context);
        this.context = context;
        this.result = result;
        this.activity = activity;
        utils = new Utils(context);

        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int vPadding = utils.dpToPx(15);
        int hPadding = utils.dpToPx(20);
        // Bottom padding is zero because the divider's top margin supplies the gap below the text.
        setPadding(hPadding, vPadding, hPadding, 0);
        setOrientation(LinearLayout.VERTICAL);

        TextView tvName = new TextView(context);
        tvName.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvName.setText(result);
        tvName.setTextColor(getResources().getColor(R.color.colorText));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        addView(tvName);

        // A TextView with no text serves only as a coloured 1dp line.
        TextView viewDivider = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, utils.dpToPx(1));
        layoutParams.setMargins(0, vPadding, 0, 0);
        viewDivider.setLayoutParams(layoutParams);
        viewDivider.setBackgroundColor(getResources().getColor(R.color.colorGrey1));
        addView(viewDivider);

        setOnClickListener(view -> {
            Intent intent = new Intent(context, TranslateActivity.class);
            intent.putExtra(KEY_SEARCH_RESULT, result);
            // Request code 1006 lets the hosting activity identify this result in
            // onActivityResult, and the text is passed under KEY_SEARCH_RESULT.
            activity.startActivityForResult(intent, Constants.REQUEST_TRANSLATE);
        });
    }
}
