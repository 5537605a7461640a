/*
 * Defines an unchecked Error for message or throwable failures; create descends the getCause chain
 * until it is null and wraps that deepest throwable, hiding intermediate wrapper exceptions.
 */
package com.garvirex.utils;

public class SdkError extends Error{
    public SdkError(String message){
        super(message);
    }
    public SdkError(Throwable throwable){
        super(throwable);
    }
    /** Wraps the innermost cause of the given throwable. */
    public static SdkError create(Throwable throwable){
        while(true){
            Throwable temp = throwable.getCause();
            if(temp == null){
                break;
            }
            throwable = temp;
        }
        return new SdkError(throwable);
    }
}
