/*
 * Positions a tab indicator drawable between two tab views as a fraction advances. Its left and
 * right edges ease on different quarter-sine curves, so the indicator stretches and then
 * contracts. Only the horizontal bounds change; top and bottom are copied from the drawable's
 * current bounds.
 */
package tabindicator;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.tabs.AbLTdEhPdpMHPFMBGI;
import com.google.android.material.tabs.TabLayout;

import animation.Interpolators;

public final class TabIndicatorTransition extends AbLTdEhPdpMHPFMBGI {
    @Override
    public final void mlYWklWfPMuslaDx(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        double d;
        float f2;
        float f3;
        RectF startBounds = AbLTdEhPdpMHPFMBGI.gByGwQaVswWegwwydw(tabLayout, view);
        RectF endBounds = AbLTdEhPdpMHPFMBGI.gByGwQaVswWegwwydw(tabLayout, view2);
        // The edge in the direction of travel moves ahead, the other one trails behind.
        if (startBounds.left < endBounds.left) {
            // d runs from 0 to π/2 as f goes from 0 to 1. At f = 0.5, 1 − cos gives about 0.293
            // and sin about 0.707. So moving from left 0/right 50 to left 100/right 150 yields
            // left 29 and right 121.
            d = (((double) f) * 3.141592653589793d) / 2.0d;
            f2 = (float) (1.0d - Math.cos(d));
            f3 = (float) Math.sin(d);
        } else {
            d = (((double) f) * 3.141592653589793d) / 2.0d;
            f2 = (float) Math.sin(d);
            f3 = (float) (1.0d - Math.cos(d));
        }
        int round = Math.round(f2 * (((int) endBounds.left) - ((int) startBounds.left))) + ((int) startBounds.left);
        Rect bounds = drawable.getBounds();
        LinearInterpolator linearInterpolator = Interpolators.linear;
        drawable.setBounds(round, bounds.top, Math.round(((float) (((int) endBounds.right) - ((int) startBounds.right))) * f3) + ((int) startBounds.right), drawable.getBounds().bottom);
    }
}
