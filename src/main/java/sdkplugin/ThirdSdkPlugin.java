package sdkplugin;

import android.content.Context;

import java.util.List;

import app.sdk.bridge.InitCallback;
import app.sdk.bridge.SdkInitCallback;

/**
 * A third-party SDK that the app offers to the host SDK manager: its name, its category modules, and its start.
 * Subclasses keep a public no-argument constructor, since the bridge creates them by class name.
 */
public abstract class ThirdSdkPlugin {
    public abstract String getName();

    public abstract List<SdkModule> getPlugins();

    /** Work to do before the user agrees to the terms; none unless a plugin says so. */
    public void preInit(Context context, InitCallback callback) {
        callback.onInitSuccess();
    }

    public abstract void init(Context context, SdkInitCallback callback);
}
