/*
 * Holds the main screen's pager, tab bar and tab shadow as handed in; getRoot returns the
 * ConstraintLayout root.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of view_app_ui: the page pager, the tab bar and its shadow.
 */
public final class AppUiBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 fragmentRoot;
    public final TabLayout tabRoot;
    public final View tabShadow;
    /**
     * Stored as passed; this class does not read it.
     */
    public final int variant;

    /**
     * No lookup is done here: the caller finds the views, and nothing here checks them for null.
     */
    public AppUiBinding(ConstraintLayout root, ViewPager2 fragmentRoot, TabLayout tabRoot, View tabShadow, int variant) {
        this.root = root;
        this.fragmentRoot = fragmentRoot;
        this.tabRoot = tabRoot;
        this.tabShadow = tabShadow;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
