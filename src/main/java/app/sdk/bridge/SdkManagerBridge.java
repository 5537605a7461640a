/*
 * Links the app's plugins to a host manager object that is reached only through reflection.
 * initSdk must run first: it records the host's class loader and object, finds its methods by
 * name, and registers a proxy of "ThirdSdkManagerInterface". That proxy answers plugin lookups
 * from PluginRegistry. On the first getThirdSdkList call it builds the registry by scanning the
 * app's dex files. It wraps each plugin in a cached ThirdSdkInterface proxy through
 * createThirdSdkProxy.
 */
package app.sdk.bridge;

import app.sdk.bridge.PluginRegistry.PluginEntry;
import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;
import sdkplugin.ThirdSdkPlugin;
import util.ReflectionUtil;
import util.ViewFinder;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * 管理端接口静态桥接类
 */
public final class SdkManagerBridge {
	/**
	 * Set by initSdk from the host object's declared methods; each stays null until then.
	 */
	public static Method getInterfaceClassMethod;
	public static Method setManagerMethod;
	public static Method invokeMethod;
	public static ClassLoader classLoader;
	public static Object sdkObject;

	/**
	 * Each call builds a new proxy, so callers cache it in PluginEntry.instance to hand the host a
	 * stable object.
	 */
	public static Object createThirdSdkProxy(ThirdSdkPlugin plugin) {
		Class interfaceClass = loadInterfaceClass("ThirdSdkInterface");
		return Proxy.newProxyInstance(classLoader, new Class[]{interfaceClass}, new SdkInterfaceHandler(plugin));
	}

	public static Class loadInterfaceClass(String pInterfaceClassName) {
		// Asks the host object for the Class it registers under the given name, for example
		// "ThirdSdkInterface" or "analytics".
		return (Class) ReflectionUtil.callMethod(sdkObject, getInterfaceClassMethod, pInterfaceClassName);
	}

	public static void initSdk(Object sdk) {
		classLoader = sdk.getClass().getClassLoader();
		sdkObject = sdk;
		// Only declared methods are scanned, so methods inherited from superclasses of the host
		// object are not found; if a name appears more than once, the last one seen is kept.
		Method[] declaredMethods = sdk.getClass().getDeclaredMethods();
		for (Method method : declaredMethods) {
			String name = method.getName();
			if (name.equals("getInterfaceClass")) {
				getInterfaceClassMethod = method;
			} else if (name.equals("invoke")) {
				invokeMethod = method;
			} else if (name.equals("httpGet")) {
			} else if (name.equals("httpPost")) {
			} else if (name.equals("requestApi")) {
			} else if (name.equals("setThirdSdkManagerInterface")) {
				setManagerMethod = method;
			}
		}
		Class interfaceClazz = loadInterfaceClass("ThirdSdkManagerInterface");
		// Any method name other than the three lookups, or a lookup that finds nothing, returns
		// null.
		Object sdkIplList = Proxy.newProxyInstance(classLoader, new Class[]{interfaceClazz}, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				String methodName = method.getName();
				if (methodName.equals("getThirdSdkList")) {
					ArrayList<PluginEntry> list = PluginRegistry.plugins;
					// The registry is built only once. Entries that already exist, for example
					// from getThirdSdkByPath, are reused or kept, not duplicated.
					if (!PluginRegistry.loaded || list == null) {
						list = new ArrayList<PluginEntry>();
						ClassLoader registryClassLoader = (BaseDexClassLoader) PluginRegistry.class.getClassLoader();
						try {
							// 扫描应用 dex 中的第三方 SDK 插件类
							Field pathListField = ReflectionUtil.getField("pathList", BaseDexClassLoader.class);
							Object pathListObj = pathListField.get(registryClassLoader);
							Field dexElementsField = ReflectionUtil.getField("dexElements", pathListObj.getClass());
							Object dexElements = dexElementsField.get(pathListObj);
							int len = Array.getLength(dexElements);
							for (int i = 0; i < len; i++) {
								Object ele = Array.get(dexElements, i);
								Field dexFileField = ReflectionUtil.getField("dexFile", ele.getClass());
								DexFile dexFile = (DexFile) dexFileField.get(ele);
								if (dexFile != null) {
									Enumeration<String> entries = dexFile.entries();
									while (entries.hasMoreElements()) {
										String className = entries.nextElement();
										PluginEntry lastInfo = null;
										// Only class names containing "talmetia" are loaded,
										// and load errors are ignored.
										if (className.contains("talmetia")) {
											Class<?> loadedClass = null;
											try {
												loadedClass = registryClassLoader.loadClass(className);
											} catch (Throwable t) {
											}
											PluginEntry registerSdkInfo = null;
											if (loadedClass != null && ThirdSdkPlugin.class.isAssignableFrom(loadedClass) && ThirdSdkPlugin.class != loadedClass) {
												ArrayList<PluginEntry> plugins = PluginRegistry.plugins;
												if (plugins != null) {
													for (PluginEntry item : plugins) {
														// An entry already registered under the same class
														// name moves from the old registry into the new
														// list, so its cached proxy is kept. The break right
														// after remove ends the loop before the iterator is
														// used again.
														if (item.plugin.getClass().getName().equals(className)) {
															lastInfo = item;
															PluginRegistry.plugins.remove(item);
															if (PluginRegistry.plugins.isEmpty()) {
																PluginRegistry.plugins = null;
															}
															break;
														}
													}
												}
												if (lastInfo == null) {
													try {
														// A failed instantiation is reported, and that class
														// is left out.
														ThirdSdkPlugin plugin = (ThirdSdkPlugin) loadedClass.newInstance();
														lastInfo = new PluginEntry(plugin);
													} catch (Exception ex) {
														ViewFinder.report(null, ex);
														lastInfo = null;
													}
												}
												registerSdkInfo = lastInfo;
											}

											if (registerSdkInfo != null) {
												list.add(registerSdkInfo);
											}
										}
									}
								}
							}
						} catch (Throwable t) {
							ViewFinder.report(null, t);
						}
						// Old entries the scan did not find are added after the scanned ones, and
						// then the new list replaces the registry.
						ArrayList array = PluginRegistry.plugins;
						if (array != null) {
							list.addAll(array);
						}
						PluginRegistry.plugins = list;
						PluginRegistry.loaded = true;
					}
					ArrayList pluginList = new ArrayList();
					// A new list is returned on each call, but each entry's proxy is built only
					// once.
					for (PluginEntry lastInfo : list) {
						if (lastInfo.instance == null) {
							lastInfo.instance = SdkManagerBridge.createThirdSdkProxy(lastInfo.plugin);
						}
						pluginList.add(lastInfo.instance);
					}
					return pluginList;
				} else if (methodName.equals("getThirdSdkByName")) {
					String name = (String) args[0];
					ArrayList<PluginEntry> list = PluginRegistry.plugins;
					PluginEntry target = null;
					if (list != null) {
						for (PluginEntry item : list) {
							// Matches on the plugin's getName value, and the first equal entry is
							// used.
							if (item.plugin.getName().equals(name)) {
								target = item;
								break;
							}
						}
					}
					if (target != null) {
						if (target.instance == null) {
							target.instance = SdkManagerBridge.createThirdSdkProxy(target.plugin);
						}
						return target.instance;
					}
				} else if (methodName.equals("getThirdSdkByPath")) {
					String name = (String) args[0];
					ArrayList<PluginEntry> list = PluginRegistry.plugins;
					PluginEntry target = null;
					if (list != null) {
						for (PluginEntry item : list) {
							if (item.plugin.getClass().getName().equals(name)) {
								target = item;
								break;
							}
						}
					}
					// When no entry has this class name, the class is loaded, instantiated and
					// added to the registry without setting loaded. A non-plugin class or any
					// exception gives null.
					if (target == null) {
						ClassLoader classLoader = PluginRegistry.class.getClassLoader();
						try {
							Class<?> pluginClass = classLoader.loadClass(name);
							if (ThirdSdkPlugin.class.isAssignableFrom(pluginClass) && ThirdSdkPlugin.class != pluginClass) {
								ThirdSdkPlugin plugin = (ThirdSdkPlugin) pluginClass.newInstance();
								ArrayList<PluginEntry> plugins = PluginRegistry.plugins;
								if (plugins == null) {
									plugins = new ArrayList<PluginEntry>();
									PluginRegistry.plugins = plugins;
								}
								PluginEntry lastInfo = new PluginEntry(plugin);
								plugins.add(lastInfo);
								target = lastInfo;
							}
						} catch (Exception e) {
							target = null;
						}
					}
					if (target != null) {
						if (target.instance == null) {
							target.instance = SdkManagerBridge.createThirdSdkProxy(target.plugin);
						}
						return target.instance;
					}
				}
				return null;
			}
		});
		// Hands the manager proxy to the host through the method found under the name
		// setThirdSdkManagerInterface.
		ReflectionUtil.callMethod(sdk, setManagerMethod, sdkIplList);
	}


}
