/*
 * Shows a circular progress ring with a centered text label on top of it, both built in code by
 * initView, which each constructor calls. The setters only change the label, and
 * getCircularProgressBar exposes the ring so callers can update progress.
 */
package com.obvavo.core.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RateTextCircularProgressBar extends FrameLayout {

    public TextView textView;
    public CircleProgressView circularProgressBar;

    public RateTextCircularProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {

        circularProgressBar = new CircleProgressView(getContext());
        addView(circularProgressBar);

        // Converts 100 dp to pixels, rounding to nearest by adding 0.5 before the int cast; for
        // example, density 2.75 gives 275.5, which becomes 275 px.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);

        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        circularProgressBar.setLayoutParams(layoutParams);

        textView = new TextView(getContext());
        // Added after the ring, so the text draws above it.
        addView(textView);

        // Shares the ring's LayoutParams object, so both children get the same centered square.
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        textView.setText("正在扫描。。。");
    }

    public CircleProgressView getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The single-argument setTextSize takes the size in sp.
     */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }
}
