/*
 * Implements the host's "ThirdSdkInterface" for one ThirdSdkPlugin by matching the invoked
 * method's name. The OS version, multi-process and agreement queries get fixed answers. getName,
 * preInit and init go to the delegate, with the host's callback object wrapped in InitCallback or
 * SdkInitCallback. getPluginInterfaceList turns each SdkModule into a proxy of the matching host
 * interface, which SdkManagerBridge loads. Names not matched are reported through ViewFinder and
 * return null.
 */
package app.sdk.bridge;

import account.AccountPlugin;
import ad.AdPlugin;
import analytics.AnalyticsPlugin;
import android.content.Context;
import crash.CrashPlugin;
import market.MarketPlugin;
import share.SharePlugin;
import sdkplugin.SdkModule;
import sdkplugin.ThirdSdkPlugin;
import util.ViewFinder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * SDK实现类与管理端连接类
 */
public final class SdkInterfaceHandler implements InvocationHandler {
	public final ThirdSdkPlugin delegate;

	public SdkInterfaceHandler(ThirdSdkPlugin sdk) {
		delegate = sdk;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String m = method.getName();
		// The constants are returned boxed, and the proxy unboxes them where the host method
		// declares a primitive return type.
		if (m.equals("getMinOsVersion")) {
			return 1;
		} else if (m.equals("isSupportMultipleProcess")) {
			return false;
		} else if (m.equals("isMustAgreeUserAgreement")) {
			return true;
		} else if (m.equals("getName")) {
			String name = (String) delegate.getName();
			return name;
		} else if (m.equals("getPluginInterfaceList")) {
			List<SdkModule> inList = delegate.getPlugins();
			ArrayList retList = new ArrayList();
			if (inList != null) {
				// The instanceof chain is tested in order, so a module that implements several
				// plugin types gets a proxy only for the first match. A module that matches none
				// is left out of the list.
				for (SdkModule plugin : inList) {
					Object subPlugin = null;
					if (plugin instanceof AnalyticsPlugin) {
						// The class comes from the host object, and Proxy needs it visible from
						// SdkManagerBridge.classLoader, the host's own loader.
						Class<?> itfc = SdkManagerBridge.loadInterfaceClass("analytics");
						subPlugin = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{itfc}, new AnalyticsHandler((AnalyticsPlugin) plugin));
					} else if (plugin instanceof CrashPlugin) {
						Class<?> itfc = SdkManagerBridge.loadInterfaceClass("crash");
						subPlugin = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{itfc}, new CrashHandler((CrashPlugin) plugin));
					} else if (plugin instanceof MarketPlugin) {
						Class<?> itfc = SdkManagerBridge.loadInterfaceClass("market");
						subPlugin = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{itfc}, new MarketHandler((MarketPlugin) plugin));
					} else if (plugin instanceof AccountPlugin) {
						Class<?> itfc = SdkManagerBridge.loadInterfaceClass("account");
						subPlugin = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{itfc}, new AccountSdkHandler((AccountPlugin) plugin));
					} else if (plugin instanceof SharePlugin) {
						Class<?> itfc = SdkManagerBridge.loadInterfaceClass("share");
						subPlugin = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{itfc}, new ShareHandler((SharePlugin) plugin));
					} else if (plugin instanceof AdPlugin) {
						Class<?> itfc = SdkManagerBridge.loadInterfaceClass("ad");
						subPlugin = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{itfc}, new AdPluginHandler((AdPlugin)plugin));
					}
					if (subPlugin != null) {
						retList.add(subPlugin);
					}
				}
			}
			return retList;
		} else if (m.equals("getInitNeedParams")) {
			return null;
		} else if (m.equals("preInit")) {
			// Arguments are read by position: context first, parameter map second, host callback
			// third, which is wrapped before it is passed to the delegate.
			Context context = (Context) args[0];
			Map params = (Map) args[1];
			delegate.preInit(context, new InitCallback(args[2]));
			return null;
		} else if (m.equals("init")) {
			Context context = (Context) args[0];
			Map params = (Map) args[1];
			delegate.init(context, new SdkInitCallback(args[2]));
			return null;
		} else if (m.equals("invoke")) {
			String cmd = (String) args[0];
			Map<String, Object> par = null;
			// Only the command is required here, so the length is checked before the map and the
			// callback are read.
			if (args.length >= 2) {
				par = (Map<String, Object>) args[1];
			}
			Object callback = null;
			if (args.length >= 3) {
				callback = args[2];
			}
			return null;
		} else {
			// After reporting, control falls through to the final return of null.
			ViewFinder.report("sdk interface unknow: " + m + " " + Arrays.toString(args), null);
		}
		return null;
	}
}
