/*
 * Scales and re-pivots ViewPager2 pages by their offset from the centre page, shrinking them
 * linearly to 85% at one page away, with the pivot sliding toward the edge nearest the centre
 * page.
 */
package com.obvavo.component.bigChar.adapter;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {
	@Override
	public final void transformPage(View view, float position) {
		final int pageWidth = view.getWidth();
		final float minScale = 0.85f;
		final float maxScale = 1;

		view.setPivotY(view.getHeight() / 2);
		view.setPivotX(pageWidth / 2);

		if (position < -1) {
			view.setScaleX(minScale);
			view.setScaleY(minScale);
			view.setPivotX(pageWidth);
		} else if (position <= 1) { // [-1,1]
			if (position < 0) { // [-1,0)
				// At position -0.5 the scale is 0.85 + 0.15 × 0.5 = 0.925 and the pivot sits at
				// 0.75 of the width.
				float scaleFactor = minScale + (maxScale - minScale) * (1 + position);
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				view.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
			} else { // [0,1]
				float scaleFactor = minScale + (maxScale - minScale) * (1 - position);
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				// At 0 both branches give a pivot of half the width; at 0.5 it is 0.25 of the
				// width.
				view.setPivotX(pageWidth * (0.5f * (1 - position)));
			}
		} else {
			view.setPivotX(0);
			view.setScaleX(minScale);
			view.setScaleY(minScale);
		}
	}
}
