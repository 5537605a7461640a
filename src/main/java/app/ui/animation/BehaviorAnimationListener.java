/*
 * Listens for the end of a transformation animation and sets the owning behavior's
 * currentAnimation to null. Android calls onAnimationEnd after a cancel too, so a cancelled
 * animation is also cleared.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class BehaviorAnimationListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    public BehaviorAnimationListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The finished animation is no longer the running one.
        behavior.currentAnimation = null;
    }
}
