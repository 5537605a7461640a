package com.obvavo.core.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose touch paging can be switched off and which can size itself
 * to the height of its tallest child.
 */
public class NoScrollViewPager extends ViewPager {

    public boolean noScroll = false;

    public boolean pagingEnabled = true;


    public boolean measureChild = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /**
     * Set ViewPager enable or not scroll .
     *
     * @param enable whether paging by touch is allowed.
     */
    public void setPagingEnabled(boolean enable) {
        this.pagingEnabled = enable;
    }

    /**
     * Reflects pagingEnabled only, not noScroll.
     */
    public Boolean getPagingStatus() {
        return pagingEnabled;
    }

    /**
     * When true, the pager measures its height as that of its tallest child.
     *
     * @param enable whether to measure by the children.
     */
    public void setMeasureChild(boolean enable) {
        this.measureChild = enable;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // noScroll wins over pagingEnabled; either one stops touch paging, and false leaves the
        // event unconsumed.
        if (noScroll) return false;
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll) return false;
        try {
            return this.pagingEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean canScroll(View view, boolean b, int i, int v, int v1) {
        // Returns false whenever paging is disabled, otherwise the superclass result.
        return this.pagingEnabled && super.canScroll(view, b, i, v, v1);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public final void setOffscreenPageLimit(int i) {
        super.setOffscreenPageLimit(i);
    }

    @Override
    public final void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public final void scrollTo(int i, int i1) {
        super.scrollTo(i, i1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //下面遍历所有child的高度
        if (measureChild) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children get an unspecified height so each reports its natural height. The
                // parent's height limit is replaced by the tallest child's height, so an empty
                // pager measures 0 tall.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
