/*
 * Runs an Activity whose behavior lives in a separate proxy object. onCreate removes the proxy
 * from the static pendingActivities map using the intent's bindId. Each lifecycle, key, touch and
 * window callback is then forwarded by reflection to the proxy's method of the same name, found
 * through SdkUtils.findMethod. Reflection failures are rethrown as SdkError around the innermost
 * cause. While no proxy is bound, the forwarders do nothing and the boolean handlers fall back to
 * the Activity defaults.
 */
package com.garvirex;

import sdkcore.SdkUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garvirex.utils.SdkError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Hosts a delegate object bound by id and forwards lifecycle callbacks to it via reflection. */
public class SdkDefaultActivity extends Activity{
    /**
     * Assigned in onCreate from pendingActivities; while it is null, invokeProxy returns null and
     * callProxyNoArgs returns without calling anything.
     */
    public Object proxy;
    /**
     * Raw map shared by every instance and keyed by the boxed int bindId; onCreate removes the
     * entry it reads, so each registered proxy is handed to one onCreate.
     */
    public static final HashMap pendingActivities;
    static {
        pendingActivities = new HashMap();
    }

    /** invoke proxy */
    public final Object invokeProxy(String name, Class<?>[] pTypes, Object[] args){
        if(proxy == null)
            return null;
        Method method;
        try {
            // The method is looked up by name and exact parameter types, and its result is
            // returned boxed; a void proxy method yields null, which the boolean handlers read as
            // "not decided".
            method = SdkUtils.findMethod(proxy.getClass(), name, pTypes);
            return method.invoke(proxy, args);
        } catch (IllegalAccessException e) {
            // Both reflection exceptions are unwrapped to their root cause, so an exception thrown
            // inside the proxy method surfaces as an SdkError wrapping that exception or its own
            // deepest cause.
            throw SdkError.create(e);
        } catch (InvocationTargetException e) {
            throw SdkError.create(e);
        }
    }
    /**
     * Does the same lookup as invokeProxy with an empty signature, for callbacks that take no
     * arguments and whose result is ignored.
     */
    public final void callProxyNoArgs(String name){
        if(proxy == null)
            return;
        Method method;
        try {
            method = SdkUtils.findMethod(proxy.getClass(), name, new Class[]{});
            method.invoke(proxy, new Object[]{});
        } catch (IllegalAccessException e) {
            throw SdkError.create(e);
        } catch (InvocationTargetException e) {
            throw SdkError.create(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        invokeProxy("onActivityResult", new Class[]{int.class, int.class, Intent.class}, new Object[]{requestCode, resultCode, data});
    }

    @Override
    public final void onAttachedToWindow () {
        super.onAttachedToWindow();
        callProxyNoArgs("onAttachedToWindow");
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        callProxyNoArgs("onBackPressed");
    }

    @Override
    public final void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        invokeProxy("onConfigurationChanged", new Class[]{Configuration.class}, new Object[]{newConfig});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when the intent carries no bindId, and it matches only a proxy
        // registered under -1.
        int bindId = getIntent().getIntExtra("bindId", -1);
        // The entry is removed rather than read, so a recreated activity with the same intent
        // finds nothing and finishes unless the proxy was registered again.
        proxy = pendingActivities.remove(bindId);
        if(proxy == null){
            SdkUtils.logError("sdk activity onCreate fail", null);
            finish();
            return;
        }
        // Defaults to portrait when the intent has no orientation, and it is applied before the
        // proxy's onCreate runs.
        int orientation = getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(orientation);
        // Passes this activity as the first argument, so the proxy's onCreate must take (Activity,
        // Bundle).
        invokeProxy("onCreate", new Class[]{Activity.class, Bundle.class}, new Object[]{this, savedInstanceState});
    }

    @Override
    public final void onDestroy() {
        // Forwarded before super.onDestroy, the reverse of the super-first order used by most
        // other callbacks here.
        callProxyNoArgs("onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow () {
        super.onDetachedFromWindow();
        callProxyNoArgs("onDetachedFromWindow");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event){
        // A Boolean from the proxy decides the result; null, from no proxy or a void method, falls
        // through to the default, and any other return type makes the cast throw.
        Boolean tips = (Boolean) invokeProxy("onKeyDown", new Class[]{int.class, KeyEvent.class}, new Object[]{keyCode, event});
        if(tips != null)
            return tips;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event){
        Boolean tips = (Boolean) invokeProxy("onKeyUp", new Class[]{int.class, KeyEvent.class}, new Object[]{keyCode, event});
        if(tips != null)
            return tips;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The proxy sees the new intent before super.onNewIntent runs.
        invokeProxy("onNewIntent", new Class[]{Intent.class}, new Object[]{intent});
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause(){
        super.onPause();
        callProxyNoArgs("onPause");
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        invokeProxy("onRestoreInstanceState", new Class[]{Bundle.class}, new Object[]{savedInstanceState});
    }

    @Override
    public final void onResume(){
        super.onResume();
        callProxyNoArgs("onResume");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        invokeProxy("onSaveInstanceState", new Class[]{Bundle.class}, new Object[]{outState});
    }

    @Override
    public final void onStart() {
        super.onStart();
        callProxyNoArgs("onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        callProxyNoArgs("onStop");
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event){
        // Uses the same rule as onKeyDown: a proxy Boolean wins, and null falls back to the
        // Activity's own touch handling.
        Boolean tips = (Boolean) invokeProxy("onTouchEvent", new Class[]{MotionEvent.class}, new Object[]{event});
        if(tips != null)
            return tips;
        return super.onTouchEvent(event);
    }

    @Override
    public final void onWindowFocusChanged (boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        invokeProxy("onWindowFocusChanged", new Class[]{boolean.class}, new Object[]{hasFocus});
    }
}
