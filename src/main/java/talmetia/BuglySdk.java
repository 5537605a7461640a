/*
 * Registers Bugly as a third-party SDK and exposes the crash reporter module. On init it builds a
 * Bugly user strategy from manifest metadata, app-info lookups and the SDK bridge's config, then
 * starts crash reporting. The callback reports failure only when the app ID metadata is empty.
 */
package talmetia;

import sdkutil.ReflectInvoker;
import sdkutil.AppInfo;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import app.sdk.bridge.SdkInitCallback;
import app.sdk.bridge.SdkManagerBridge;
import sdkplugin.SdkModule;
import sdkplugin.ThirdSdkPlugin;

public class BuglySdk extends ThirdSdkPlugin {
    @Override
    public final String getName() {
        return "Bugly";
    }

    @Override
    public final List<SdkModule> getPlugins() {
        // A fresh list holding one crash reporter is built on each call through an anonymous
        // subclass initializer.
        return new ArrayList<SdkModule>() {
            {
                add(new BuglyCrashReporter());
            }
        };
    }

    @Override
    public final void init(Context context, SdkInitCallback callback) {
        String appId = AppInfo.getMetaData("BUGLY_APPID");
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFailure();
            return;
        }
        Context applicationContext = context.getApplicationContext();
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(applicationContext);
        userStrategy.setUploadProcess(true);
        // The channel comes from a reflective call to the bridge's config getAppChannelId; an
        // empty or null result leaves the strategy's channel unset.
        String channel = (String) ReflectInvoker.invokeSdk(SdkManagerBridge.sdkObject, SdkManagerBridge.invokeMethod, "config", "getAppChannelId", new Object[0]);
        if (!TextUtils.isEmpty(channel)) {
            userStrategy.setAppChannel(channel);
        }
        userStrategy.setAppVersion((String) AppInfo.invokeNamed("getAppVersionName"));
        userStrategy.setAppPackageName((String) AppInfo.invokeNamed("getAppPackageName"));
        userStrategy.setDeviceID((String) AppInfo.invokeNamed("getDeviceId"));
        userStrategy.setDeviceModel((String) AppInfo.invokeNamed("getModel"));
        // ANR trace capture is turned off, while main-thread stack recording for ANRs stays on.
        userStrategy.setEnableCatchAnrTrace(false);
        userStrategy.setEnableRecordAnrMainStack(true);
        CrashReport.setIsDevelopmentDevice(applicationContext, (Boolean) AppInfo.invokeNamed("isDevelopmentDevice"));
        CrashReport.initCrashReport(applicationContext, appId, ((Boolean) ReflectInvoker.invokeSdk(SdkManagerBridge.sdkObject, SdkManagerBridge.invokeMethod, "config", "isDebug", new Object[0])).booleanValue(), userStrategy);
        // Success is signalled only after initCrashReport returns.
        callback.onInitSuccess();
    }
}
