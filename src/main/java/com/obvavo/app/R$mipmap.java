/*
 * One mipmap id; the private constructor keeps the class from being instantiated.
 */
package com.obvavo.app;

public final class R$mipmap {
    public static final int ic_launcher = 2131492899;

    private R$mipmap() {
    }
}
