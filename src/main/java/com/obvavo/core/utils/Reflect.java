/*
 * Wraps any object and finds its mTouchSlop field by reflection, making a non-public field
 * accessible. Equality, hash code and string form all delegate to the wrapped target, so a null
 * target makes them throw NullPointerException.
 */
package com.obvavo.core.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Reflect {

    public final Object target;

    public Reflect(Object target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Reflect) {
            Reflect that = (Reflect) o;
            return this.target.equals(that.target);
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        return this.target.toString();
    }

    /**
     * Unchecked, so callers need not declare reflection failures.
     */
    public static class ReflectException extends RuntimeException {

        public ReflectException(Throwable cause) {
            super(cause);
        }

        public ReflectException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Tries public fields first, including inherited ones, then walks getDeclaredField from the
     * target's class up through each superclass. Example: a private mTouchSlop on the parent is
     * missed by getField and by the child's own fields, then found on the parent and made
     * accessible. Returns the Field, not its value; if no class declares it, the first
     * NoSuchFieldException becomes the cause.
     */
    public final Field getTouchSlopField() throws ReflectException {
        Class<?> type = target.getClass();
        try {
            return type.getField("mTouchSlop");
        }
        catch (NoSuchFieldException sn) {
            Class<?> cursor = type;
            do {
                try {
                    Field field = cursor.getDeclaredField("mTouchSlop");

                    if (field != null
                            && (!Modifier.isPublic(field.getModifiers())
                                || !Modifier.isPublic(field.getDeclaringClass().getModifiers()))
                            && !field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    return field;
                }
                catch (NoSuchFieldException e) {
                    // Search further up the hierarchy
                    cursor = cursor.getSuperclass();
                }
            } while (cursor != null);
            throw new ReflectException(sn);
        }
    }
}
