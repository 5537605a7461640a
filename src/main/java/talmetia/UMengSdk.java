/*
 * Registers UMeng as a third-party SDK exposing the analytics module, with a preInit stage and an
 * init stage. Each stage reads the app key and channel from manifest metadata and falls back to
 * the bridge's configured channel ID when the metadata channel is empty. Either stage reports
 * failure when the key or channel is still empty.
 */
package talmetia;

import sdkutil.ReflectInvoker;
import sdkutil.AppInfo;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import app.sdk.bridge.SdkInitCallback;
import app.sdk.bridge.InitCallback;
import app.sdk.bridge.SdkManagerBridge;
import sdkplugin.SdkModule;
import sdkplugin.ThirdSdkPlugin;

public class UMengSdk extends ThirdSdkPlugin {
    @Override
    public final String getName() {
        return "UMeng";
    }

    @Override
    public final List<SdkModule> getPlugins() {
        return new ArrayList<SdkModule>() {
            {
                add(new UMengAnalytics());
            }
        };
    }

    @Override
    public final void preInit(Context context, InitCallback callback) {
        String appKey = AppInfo.getMetaData("UMENG_APPKEY");
        String channelId = AppInfo.getMetaData("UMENG_ChannelId");
        if (TextUtils.isEmpty(channelId)) {
            channelId = (String) ReflectInvoker.invokeSdk(SdkManagerBridge.sdkObject, SdkManagerBridge.invokeMethod, "config", "getAppChannelId", new Object[0]);
        }
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(channelId)) {
            // Logging follows the bridge's isDebug config flag.
            UMConfigure.setLogEnabled((Boolean) ReflectInvoker.invokeSdk(SdkManagerBridge.sdkObject, SdkManagerBridge.invokeMethod, "config", "isDebug", new Object[0]));
            UMConfigure.preInit(context, appKey, channelId);
            callback.onInitSuccess();
            return;
        }
        // Reached when either value is empty after the fallback.
        callback.onInitFailure();
    }

    @Override
    public final void init(Context context, SdkInitCallback callback) {
        String appKey = AppInfo.getMetaData("UMENG_APPKEY");
        String channelId = AppInfo.getMetaData("UMENG_ChannelId");
        // The push secret is not checked and is passed to UMeng as read.
        String pushSecret = AppInfo.getMetaData("UMENG_PushSecret");
        if (TextUtils.isEmpty(channelId)) {
            channelId = (String) ReflectInvoker.invokeSdk(SdkManagerBridge.sdkObject, SdkManagerBridge.invokeMethod, "config", "getAppChannelId", new Object[0]);
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(channelId)) {
            callback.onInitFailure();
            return;
        }
        String metaData = AppInfo.getMetaData("UMENG_DeviceType");
        // Only "box" selects the box device type; anything else counts as a phone.
        int deviceType = "phone".equals(metaData) || !"box".equals(metaData) ? 1 : 2;
        // Logs the init through the app-info helper's printLog, with 3 as its first argument.
        AppInfo.invokeNamed("printLog", 3, "UMengSdk", "UMengSdk init");
        UMConfigure.init(context, appKey, channelId, deviceType, pushSecret);
        callback.onInitSuccess();
    }
}
