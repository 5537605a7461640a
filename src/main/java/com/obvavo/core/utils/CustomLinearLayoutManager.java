/*
 * LinearLayoutManager subclass, built with a null context, whose vertical scroll check just
 * returns the parent's answer.
 */
package com.obvavo.core.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean canScrollVertically() {
        return super.canScrollVertically();
    }

    protected CustomLinearLayoutManager() {
        super(null);
    }
}
