/*
 * Touch callbacks for a StickerView in which a move scales and rotates the current sticker about
 * the view's centre point. Each move rebuilds the transform from the state the view saved at
 * gesture start (downMatrix, downDistance, downAngle), so that state must be set before moves
 * arrive.
 */
package com.obvavo.component.bigChar.view.sticker;

import android.graphics.PointF;
import android.view.MotionEvent;

import sticker.StickerTouchEvent;

/**
 * 贴纸编辑-触摸操作回调
 */
public final class StickerTouchHandler implements StickerTouchEvent {
	@Override
	public final void onActionDown(StickerView stickerView, MotionEvent event) {
		stickerView.getOnStickerOperationListener();
	}

	@Override
	public final void onActionUp(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public final void onActionMove(StickerView stickerView, MotionEvent event) {
		if (stickerView.currentSticker != null) {
			PointF centerPoint = stickerView.centerPoint;
			float x = centerPoint.x;
			float y = centerPoint.y;
			float x1 = event.getX();
			float y1 = event.getY();
			float newDistance = (float) Math.sqrt((double) (x - x1) * (x - x1) + (double) (y - y1) * (y - y1));
			PointF centerPoint2 = stickerView.centerPoint;
			float newAngle = StickerView.calculateAngle(centerPoint2.x, centerPoint2.y, event.getX(), event.getY());
			// Starting again from downMatrix keeps each step relative to the gesture start instead
			// of compounding it; a touch now 200 px from the centre that began 100 px away gives a
			// scale of 2.
			stickerView.moveMatrix.set(stickerView.downMatrix);
			float s = newDistance / stickerView.downDistance;
			stickerView.moveMatrix.postScale(s, s, stickerView.centerPoint.x, stickerView.centerPoint.y);
			float r = newAngle - stickerView.downAngle;
			stickerView.moveMatrix.postRotate(r, stickerView.centerPoint.x, stickerView.centerPoint.y);
			stickerView.currentSticker.matrix.set(stickerView.moveMatrix);
		}
	}
}
