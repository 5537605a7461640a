/*
 * Fills in each tab that a TabLayoutMediator creates. It inflates the tab layout, stops at once if
 * the icon or title child is missing, and installs the root as the tab's custom view tagged with a
 * TabItemBinding. It then shows the unselected icon and the name of the ComponentProvider at the
 * same position. The AppUi only supplies the Context, and the tab list is held by reference, so
 * its order and length must match the pager's positions.
 */
package com.obvavo.app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvavo.core.component.ComponentProvider;
import com.passyear.bigbeetg.R;

import bindings.TabItemBinding;

import java.util.List;

public final class AppUiTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final AppUi appUi;

    public final List tabs;

    public AppUiTabConfigurator(AppUi appUi, List tabs) {
        this.appUi = appUi;
        this.tabs = tabs;
    }

    /**
     * Gives the tab its custom view, with the provider's unselected icon and its name; the view keeps its binding
     * as a tag for the selection colours.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        View view = LayoutInflater.from(appUi.getContext()).inflate(R.layout.view_tab_container, null, false);
        ImageView icon = ViewBindings.findChildViewById(view, R.id.tab_icon);
        // A missing child stops here with the resource name in the message, instead of failing
        // later on a null view.
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tab_icon));
        }
        TextView title = ViewBindings.findChildViewById(view, R.id.tab_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tab_title));
        }
        // The inflated root must itself be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) view;
        tab.setCustomView(layout);
        layout.setTag(R.id.tag_view_binding, new TabItemBinding(layout, icon, title));
        // The raw list is cast per element; an entry that is not a ComponentProvider, or a
        // position past the end, throws here.
        ComponentProvider provider = (ComponentProvider) tabs.get(position);
        icon.setImageDrawable(provider.getUnselectedIcon(appUi.getContext()));
        title.setText(provider.getTabName(appUi.getContext()));
    }
}
