/*
 * A static registry that SdkManagerBridge shares and fills: it sets plugins and loaded, and caches
 * each entry's proxy in instance.
 */
package app.sdk.bridge;

import sdkplugin.ThirdSdkPlugin;

import java.util.ArrayList;

public final class PluginRegistry {

	public static boolean loaded;
	public static ArrayList<PluginEntry> plugins;

	public static final class PluginEntry {
		public final ThirdSdkPlugin plugin;

		public Object instance;

		public PluginEntry(ThirdSdkPlugin plugin) {
			this.plugin = plugin;
		}
	}
}
