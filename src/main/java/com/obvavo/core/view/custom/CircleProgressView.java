/*
 * Draws one white, anti-aliased ring, 4dp thick, centred in the view and as large as its shorter
 * side allows.
 */
package com.obvavo.core.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The ring of {@link RateTextCircularProgressBar}: a white circle outline filling the view.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the circle's path, so half its width is taken from each side. For
        // example, a 100x80 view at density 2 has a stroke of 8 and a radius of (80-8)/2 = 36.
        float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
