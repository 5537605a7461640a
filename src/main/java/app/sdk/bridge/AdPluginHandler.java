/*
 * Answers calls made on a proxy of the host's ad interface by passing them to one AdPlugin.
 * "getName" goes straight to the plugin. "getAdLoderList" wraps each AdLoader in a proxy of the
 * host's "ad.AdLoaderInterface". Any other method name returns null.
 */
package app.sdk.bridge;

import ad.AdLoader;
import ad.AdPlugin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class AdPluginHandler implements InvocationHandler {
	public final AdPlugin adPlugin;

	public AdPluginHandler(AdPlugin adPlugin) {
		this.adPlugin = adPlugin;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String invokeMethodName = method.getName();
		if (invokeMethodName.equals("getName")) {
			return this.adPlugin.getName();
		}
		if (invokeMethodName.equals("getAdLoderList")) {
			ArrayList adInterfaceList = new ArrayList();
			List<AdLoader> adLoderList = this.adPlugin.getAdLoaders();
			if ((adLoderList != null) && (adLoderList.size() > 0)) {
				for (AdLoader currLoader : adLoderList) {
					// The proxy is created once and stored on the loader, so later list calls
					// return the same object for that loader; a null or empty loader list gives an
					// empty list.
					if (currLoader.proxy == null) {
						Class adLoderItfc = SdkManagerBridge.loadInterfaceClass("ad.AdLoaderInterface");
						currLoader.proxy = Proxy.newProxyInstance(SdkManagerBridge.classLoader, new Class[]{adLoderItfc},
							new AdHandler(currLoader));
					}
					adInterfaceList.add(currLoader.proxy);
				}
			}
			return adInterfaceList;
		}

		return null;
	}
}
