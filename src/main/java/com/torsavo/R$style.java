/*
 * Holds the integer resource ids of two styles; the private constructor prevents instances.
 */
package com.torsavo;

public final class R$style{
public static final int ly_ActivityTheme = 2131690251;
public static final int ly_NoAnimation = 2131690252;

private R$style() {}
}
