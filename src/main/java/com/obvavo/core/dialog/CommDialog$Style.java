/*
 * Enum of two dialog styles, Style1 and Style2, with no extra data.
 */
package com.obvavo.core.dialog;

public enum CommDialog$Style {
    Style1, Style2
}
