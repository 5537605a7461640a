package sticker;

import android.view.MotionEvent;

import com.obvavo.component.bigChar.view.sticker.StickerView;

/**
 * What a sticker icon does when it is touched.
 */
public interface StickerTouchEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
