/*
 * Builder whose constructor accepts a Context and keeps no state from it.
 */
package com.obvavo.core.dialog;

import android.content.Context;

public class CommDialog$Build {

    public CommDialog$Build(Context context) {
    }
}
