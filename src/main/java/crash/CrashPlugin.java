/*
 * Abstract SDK module that posts crash reports with their parts and tags the current scene by
 * number.
 */
package crash;

import android.content.Context;

import sdkplugin.SdkModule;

/**
 * The crash-report category of a plugin.
 */
public abstract class CrashPlugin implements SdkModule {
    public abstract void postCrash(String category, String summary, String reason, String stackTrace);

    public abstract void setSceneTag(Context context, int tag);
}
