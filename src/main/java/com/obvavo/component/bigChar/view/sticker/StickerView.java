/*
 * Keeps a list of stickers drawn over its children and one selected sticker. On touch it tries an
 * icon of the selected sticker first, then the topmost sticker under the finger. A sticker is
 * dragged by rebuilding its matrix from the one saved at down, while an icon passes the gesture to
 * its StickerTouchEvent. dispatchDraw records each icon's position, which the next hit test uses.
 */
package com.obvavo.component.bigChar.view.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.obvavo.component.bigChar.R;

import java.util.ArrayList;
import java.util.List;

import sticker.BaseSticker;
import sticker.StickerTouchEvent;

/**
 * A layer of stickers over its children: a sticker is dragged with one finger; the selected one gets a border and
 * three icons: remove (top left), flip (bottom left) and scale and rotate (bottom right).
 */
public class StickerView extends FrameLayout {
    /**
     * Position flags for addStickerImmediately, combined with |. CENTER sets no bit that is
     * tested, so it keeps the centred default.
     */
    public static final int CENTER = 1;
    public static final int TOP = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int BOTTOM = 16;

    /** Told about operations on stickers; the editor sets none. */
    public interface OnStickerOperationListener {
    }

    /**
     * corner indexes the x,y pairs of getMappedCorners; x and y are the icon's centre as last
     * drawn.
     */
    private static final class Icon {
        final Drawable drawable;
        final int corner;
        final StickerTouchEvent event;
        float x;
        float y;

        Icon(Drawable drawable, int corner, StickerTouchEvent event) {
            this.drawable = drawable;
            this.corner = corner;
            this.event = event;
        }
    }

    /**
     * Drawing order: index 0 first and the last on top, which is why findSticker scans from the
     * end.
     */
    private final List<BaseSticker> stickers = new ArrayList<>();
    private final List<Icon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean showBorder;
    private final boolean showIcons;
    private final boolean bringToFrontCurrentSticker;
    private final float iconRadius;
    private OnStickerOperationListener onStickerOperationListener;
    private Icon currentIcon;
    private float downX;
    private float downY;

    public BaseSticker currentSticker;
    /**
     * Set at each down that selects a sticker: its mapped centre, the finger's distance and angle
     * from it, and its matrix at that moment. moveMatrix is where the drag builds the new matrix.
     */
    public final PointF centerPoint = new PointF();
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    public float downDistance;
    public float downAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Attributes missing from the layout fall back to these defaults: border and icons shown,
        // a picked sticker brought to front, and an opaque white 2 px border.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
        showBorder = a.getBoolean(R.styleable.StickerView_showBorder, true);
        showIcons = a.getBoolean(R.styleable.StickerView_showIcons, true);
        bringToFrontCurrentSticker = a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, true);
        borderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, Color.WHITE));
        borderPaint.setAlpha(a.getInteger(R.styleable.StickerView_borderAlpha, 255));
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.StickerView_borderWidth, 2f));
        a.recycle();
        // 14 dp in pixels: at density 2 this is 28, and touches within 1.5 times that, 42 px, hit
        // an icon.
        iconRadius = 14 * getResources().getDisplayMetrics().density;
        // Acts on release only: it drops the selected sticker from the list and clears the
        // selection.
        icons.add(new Icon(ContextCompat.getDrawable(context, R.mipmap.big_char_sticker_close), 0, new StickerTouchEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                stickers.remove(currentSticker);
                currentSticker = null;
            }
        }));
        icons.add(new Icon(ContextCompat.getDrawable(context, R.mipmap.big_char_sticker_flip), 3, new StickerTouchEvent() {
            @Override
            public void onActionDown(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionMove(StickerView stickerView, MotionEvent event) {
            }

            @Override
            public void onActionUp(StickerView stickerView, MotionEvent event) {
                // Mirrors the sticker about its mapped centre, so the centre stays where it was.
                PointF center = currentSticker.getMappedCenter();
                currentSticker.matrix.postScale(-1, 1, center.x, center.y);
            }
        }));
        // Corner 2; this view is passed to StickerTouchHandler, which can read the public fields
        // recorded at down.
        icons.add(new Icon(ContextCompat.getDrawable(context, R.mipmap.big_char_sticker_scale), 2, new StickerTouchHandler()));
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public BaseSticker getSelectedSticker() {
        return currentSticker;
    }

    /** Selects a sticker, or with null none, so that no border or icon is drawn. */
    public void setSelectedSticker(BaseSticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    /** Angle in degrees of the line from (x1, y1) to (x2, y2). */
    public static float calculateAngle(float x1, float y1, float x2, float y2) {
        // atan2 takes y first. From (0,0) to (0,10) gives 90, which on screen points down, since y
        // grows downward.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Adds a sticker at half the view's shorter side, placed by position: CENTER, or TOP, LEFT, RIGHT and BOTTOM
     * combined; the view must be laid out.
     */
    public void addStickerImmediately(BaseSticker sticker, int position) {
        // Scales the longer side to half the view's shorter side. For a 1000x600 view and a
        // 200x100 sticker, scale is 600/2/200 = 1.5 and the size is 300x150, placed at (350, 225).
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        float width = sticker.getWidth() * scale;
        float height = sticker.getHeight() * scale;
        float x = (getWidth() - width) / 2;
        float y = (getHeight() - height) / 2;
        // Flags apply after centring, so an axis with no flag stays centred. If both LEFT and
        // RIGHT are set, RIGHT wins; if both TOP and BOTTOM are set, BOTTOM wins; TOP|LEFT gives
        // (0, 0).
        if ((position & LEFT) != 0) x = 0;
        if ((position & RIGHT) != 0) x = getWidth() - width;
        if ((position & TOP) != 0) y = 0;
        if ((position & BOTTOM) != 0) y = getHeight() - height;
        // Reset first so the placement does not stack on any matrix the sticker already had.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate(x, y);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (BaseSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null) {
            return;
        }
        // Eight values, the x and y of four corners in order; the border joins 0-1, 1-2, 2-3 and
        // 3-0.
        float[] c = currentSticker.getMappedCorners();
        if (showBorder) {
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
        }
        if (showIcons) {
            for (Icon icon : icons) {
                // Icon positions are recorded only here, so findIcon tests against where the icons
                // were last drawn.
                icon.x = c[2 * icon.corner];
                icon.y = c[2 * icon.corner + 1];
                icon.drawable.setBounds((int) (icon.x - iconRadius), (int) (icon.y - iconRadius),
                        (int) (icon.x + iconRadius), (int) (icon.y + iconRadius));
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture from the children only when the down lands on an icon or a sticker;
        // any other touch still reaches them.
        return event.getAction() == MotionEvent.ACTION_DOWN && (findIcon(event) != null || findSticker(event) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Icons are tried first, so an icon wins over a sticker beneath it and the current
                // selection is kept.
                currentIcon = findIcon(event);
                if (currentIcon == null) {
                    // Touching empty space sets this to null, which clears the selection.
                    currentSticker = findSticker(event);
                    if (currentSticker != null && bringToFrontCurrentSticker) {
                        // Removing and re-adding moves the sticker to the end of the list, so it
                        // is drawn last and hit first.
                        stickers.remove(currentSticker);
                        stickers.add(currentSticker);
                    }
                }
                if (currentSticker == null) {
                    invalidate();
                    // Returning false leaves the rest of this gesture unhandled; the redraw drops
                    // the border and icons.
                    return false;
                }
                PointF center = currentSticker.getMappedCenter();
                centerPoint.set(center.x, center.y);
                // Example: with the centre at (100,100) and a down at (130,140), the distance is
                // 50 and the angle is about 53.13 degrees.
                downDistance = (float) Math.hypot(downX - center.x, downY - center.y);
                downAngle = calculateAngle(center.x, center.y, downX, downY);
                downMatrix.set(currentSticker.matrix);
                if (currentIcon != null) {
                    currentIcon.event.onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.event.onActionMove(this, event);
                } else if (currentSticker != null) {
                    // Each move starts from the down matrix plus the total finger offset, so
                    // errors do not build up. A down at (100,100) followed by a move to (130,90)
                    // shifts the sticker by (30,-10).
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    currentSticker.matrix.set(moveMatrix);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.event.onActionUp(this, event);
                    currentIcon = null;
                }
                break;
            // ACTION_CANCEL lands here; currentIcon stays set until the next down replaces it.
            default:
                break;
        }
        invalidate();
        // Returning true keeps the moves and the release of this gesture coming to this view.
        return true;
    }

    private Icon findIcon(MotionEvent event) {
        // No icon can be hit without a selected sticker, or while icons are hidden.
        if (currentSticker == null || !showIcons) {
            return null;
        }
        for (Icon icon : icons) {
            // Where hit areas overlap, the first icon in list order wins: close, then flip, then
            // scale.
            if (Math.hypot(event.getX() - icon.x, event.getY() - icon.y) <= iconRadius * 1.5) {
                return icon;
            }
        }
        return null;
    }

    private BaseSticker findSticker(MotionEvent event) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(event.getX(), event.getY())) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
