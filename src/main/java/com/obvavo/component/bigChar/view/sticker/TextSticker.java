/*
 * Sticker whose size is its transparent background drawable's intrinsic size, drawing that
 * background and then a text area through the sticker's matrix. The constructor builds both bounds
 * to that size and works out a 32 sp text size.
 */
package com.obvavo.component.bigChar.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;

import com.obvavo.component.bigChar.R;

import androidx.core.content.ContextCompat;

import sticker.BaseSticker;

/**
 * 贴纸编辑-文字页-贴纸
 */
public class TextSticker extends BaseSticker {
	public Drawable drawable;
	public final Rect drawableBounds;
	public final Rect textBounds;

	public TextSticker(Context context) {
		drawable = ContextCompat.getDrawable(context, R.drawable.big_char_sticker_transparent_background);

		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		// getWidth and getHeight read the drawable assigned just above, so these lines must follow
		// it; a null drawable would throw here.
		drawableBounds = new Rect(0, 0, getWidth(), getHeight());
		textBounds = new Rect(0, 0, getWidth(), getHeight());
		// 文字字号
		float textSize = 32 * context.getResources().getDisplayMetrics().scaledDensity;
		Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
		textPaint.setTextSize(textSize);
	}

	@Override
	public final Drawable getDrawable() {
		return drawable;
	}

	@Override
	public final int getWidth() {
		// A drawable with no intrinsic size reports -1, which would make both bounds empty.
		return drawable.getIntrinsicWidth();
	}

	@Override
	public final int getHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public final void draw(Canvas canvas) {
		Matrix matrix = this.matrix;

		// 背景
		canvas.save();
		// Background and text each sit in their own save/restore block, so one concat of the
		// matrix is undone before the next applies it again.
		canvas.concat(matrix);
		if (drawable != null) {
			drawable.setBounds(drawableBounds);
			drawable.draw(canvas);
		}
		canvas.restore();

		// 文字
		canvas.save();
		canvas.concat(matrix);

		// textBounds starts exactly as wide as the sticker, so this branch is taken unless its
		// width is changed elsewhere.
		if (textBounds.width() == getWidth()) {
			// 如果文本框宽度占满，则认为是居中显示
			int textY = getHeight() / 2;
		} else {
			int textX = textBounds.left;
			int textTop = textBounds.top;
			int halfHeight = textBounds.height() / 2;
		}
		// 此处总是抛出空指针异常
		throw new NullPointerException();
	}
}
