package com.obvavo.app.view;

import com.google.android.material.tabs.XqNXKKlubmwnrfCvCEUHn;

import java.util.List;

/**
 * Holds the AppUi and its tab list for the callback it implements. The list is raw-typed.
 */
public final class AppUiTabConfigurator implements XqNXKKlubmwnrfCvCEUHn.SIZFBEoeTPtrBAePa {

    public final AppUi appUi;

    public final List tabs;

    /**
     * Stores both references as given, with no null check and no copy, so later changes to the
     * passed list are seen through this field.
     */
    public AppUiTabConfigurator(AppUi appUi, List tabs) {
        this.appUi = appUi;
        this.tabs = tabs;
    }
}
