// Stand-in for the host SDK manager (an ad and analytics platform that loads the app's SDK plugins; not rebuilt): it
// defines the host-side interfaces that the app's bridge implements by proxy, answers its config module (channel,
// debug flag), and hands itself to SdkManagerBridge.initSdk, which installs the app's ThirdSdkManagerInterface here.
package sdkhost;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.bridge.SdkManagerBridge;

public final class SdkManagerStandIn {
    public interface ThirdSdkManagerInterface {
        List<Object> getThirdSdkList();

        Object getThirdSdkByName(String name);

        Object getThirdSdkByPath(String path);
    }

    public interface ThirdSdkInterface {
        String getName();

        List<Object> getPluginInterfaceList();

        void preInit(Context context, Map<String, Object> params, Object callback);

        void init(Context context, Map<String, Object> params, Object callback);
    }

    public interface AnalyticsInterface {
        String getName();

        void onEvent(Context context, String eventName, Map<String, String> attributes);
    }

    public interface CrashInterface {
        String getName();

        void postCrash(String category, String summary, String reason, String stackTrace);

        void setSceneTag(Context context, int tag);
    }

    private static final Map<String, Class<?>> interfaces = new HashMap<>();

    static {
        interfaces.put("ThirdSdkManagerInterface", ThirdSdkManagerInterface.class);
        interfaces.put("ThirdSdkInterface", ThirdSdkInterface.class);
        interfaces.put("analytics", AnalyticsInterface.class);
        interfaces.put("crash", CrashInterface.class);
    }

    private final String channel;
    private final boolean debug;
    public ThirdSdkManagerInterface manager;

    private SdkManagerStandIn(String channel, boolean debug) {
        this.channel = channel;
        this.debug = debug;
    }

    /** Starts the host: makes the manager and lets the app's bridge install its plugin interface in it. */
    public static SdkManagerStandIn start(String channel, boolean debug) {
        SdkManagerStandIn host = new SdkManagerStandIn(channel, debug);
        SdkManagerBridge.initSdk(host);
        return host;
    }

    public Class<?> getInterfaceClass(String name) {
        Class<?> type = interfaces.get(name);
        if (type == null) throw new IllegalArgumentException("no host interface " + name);
        return type;
    }

    public Object invoke(String module, String action, Object[] args) {
        if (module.equals("config") && action.equals("getAppChannelId")) return channel;
        if (module.equals("config") && action.equals("isDebug")) return debug;
        throw new IllegalArgumentException(module + "." + action);
    }

    public void setThirdSdkManagerInterface(Object manager) {
        this.manager = (ThirdSdkManagerInterface) manager;
    }
}
