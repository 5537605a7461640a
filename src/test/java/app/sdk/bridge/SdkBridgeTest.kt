/*
 * Checks the SDK bridge through the host manager that SdkManagerStandIn.start builds, which
 * resolves plugins by class path and by name. The tests start each plugin with preInit or init and
 * read which callback fired. The @Before step clears PluginRegistry and the recorded UMeng state
 * (MobclickAgent.events, UMConfigure.initialized), so each test loads and starts plugins afresh.
 * Application meta-data is rewritten through Robolectric's package manager shadow, and the tests
 * show that it decides whether the UMeng plugin starts. The last test drives SdkDefaultActivity's
 * lifecycle, once with no delegate and once with a delegate stored under its bindId.
 */
package app.sdk.bridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garvirex.SdkDefaultActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdkhost.SdkManagerStandIn
import sdkhost.SdkManagerStandIn.AnalyticsInterface
import sdkhost.SdkManagerStandIn.CrashInterface
import sdkhost.SdkManagerStandIn.ThirdSdkInterface

/** The SDK bridge as the host SDK manager (its stand-in) uses it: plugins by path and name, their start, their modules. */
@RunWith(RobolectricTestRunner::class)
class SdkBridgeTest {
    /**
     * Passed as the callback object to preInit and init. result records which of the two methods
     * the plugin called, and stays null if the plugin calls neither.
     */
    class Outcome {
        var result: String? = null
        fun onInitSuccess() { result = "success" }
        fun onInitFailure() { result = "failure" }
    }

    /**
     * A getter, so each access reads the application of the Robolectric test that is currently
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetThePlugins() {
        // Clearing the plugin list, its loaded flag, the recorded events and the init flag keeps
        // one test's plugins and calls from leaking into the next.
        PluginRegistry.plugins = null
        PluginRegistry.loaded = false
        MobclickAgent.events.clear()
        UMConfigure.initialized = false
    }

    /**
     * Replaces the application's meta-data with exactly the given string pairs. Called with none,
     * it leaves an empty Bundle, so no plugin key is present.
     */
    private fun metaData(vararg pairs: Pair<String, String>) {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = Bundle().apply { pairs.forEach { (key, value) -> putString(key, value) } }
    }

    /**
     * Runs init or preInit with an empty parameter map and returns "success", "failure" or null
     * when neither callback fired.
     */
    private fun start(plugin: ThirdSdkInterface, init: Boolean): String? {
        val outcome = Outcome()
        if (init) plugin.init(app, emptyMap(), outcome) else plugin.preInit(app, emptyMap(), outcome)
        return outcome.result
    }

    @Test
    fun theHostFindsThePluginsByPathAndNameAndTheyStartOnlyWithTheirMetaData() {
        // The first argument is the channel that UMConfigure reports after UMeng's preInit, as
        // asserted further down.
        val host = SdkManagerStandIn.start("store", false)
        val umeng = host.manager.getThirdSdkByPath("talmetia.UMengSdk") as ThirdSdkInterface
        val bugly = host.manager.getThirdSdkByPath("talmetia.BuglySdk") as ThirdSdkInterface
        assertEquals("UMeng", umeng.name)
        assertTrue(host.manager.getThirdSdkByName("Bugly") === bugly)
        assertNull(host.manager.getThirdSdkByPath("talmetia.Missing"))

        // With no meta-data, UMeng fails both preInit and init, while Bugly fails init but
        // succeeds at preInit.
        metaData()
        assertEquals("failure", start(umeng, init = false))
        assertEquals("failure", start(umeng, init = true))
        assertEquals("failure", start(bugly, init = true))
        assertEquals("success", start(bugly, init = false))
        // Once UMENG_APPKEY is present, UMeng's preInit succeeds and records the channel "store",
        // and init then marks UMConfigure initialized.
        metaData("UMENG_APPKEY" to "key")
        assertEquals("success", start(umeng, init = false))
        assertEquals("store", UMConfigure.channel)
        assertEquals("success", start(umeng, init = true))
        assertTrue(UMConfigure.initialized)
    }

    @Test
    fun theAnalyticsModuleForwardsEventsToUMengAndTheCrashModuleGoesThroughBugly() {
        val host = SdkManagerStandIn.start("store", false)
        metaData("UMENG_APPKEY" to "key")
        val umeng = host.manager.getThirdSdkByPath("talmetia.UMengSdk") as ThirdSdkInterface
        start(umeng, init = true)
        // single() also asserts that UMeng exposes exactly one module, and the cast requires it to
        // be the analytics interface.
        val analytics = umeng.pluginInterfaceList.single() as AnalyticsInterface
        assertEquals("UMeng", analytics.name)
        analytics.onEvent(app, "open_magnifier", mapOf("from" to "home"))
        analytics.onEvent(app, "save_picture", null)
        // Each event is recorded as its name followed by its parameters as key=value, and a null
        // map records just the name.
        assertEquals(listOf("open_magnifier from=home", "save_picture"), MobclickAgent.events)

        val bugly = host.manager.getThirdSdkByPath("talmetia.BuglySdk") as ThirdSdkInterface
        val crash = bugly.pluginInterfaceList.single() as CrashInterface
        assertEquals("Bugly", crash.name)
        // These calls only have to return without throwing; nothing is asserted about their
        // effect.
        crash.postCrash("Unity", "NullReference", "at Main", "stack")
        crash.setSceneTag(app, 7)
    }

    @Test
    fun theSdkActivityFinishesWithoutADelegateAndOtherwiseHandsItsLifecycleOn() {
        // With no delegate stored for bindId 5, the activity finishes itself during setup.
        val alone = Robolectric.buildActivity(SdkDefaultActivity::class.java, Intent().putExtra("bindId", 5)).setup().get()
        assertTrue(alone.isFinishing)

        val calls = mutableListOf<String>()
        // A plain anonymous object whose methods are named after lifecycle callbacks. Only six of
        // them record a call.
        val delegate = object {
            fun onCreate(activity: Activity, state: Bundle?) { calls += "onCreate" }
            fun onStart() { calls += "onStart" }
            fun onResume() { calls += "onResume" }
            fun onAttachedToWindow() {}
            fun onWindowFocusChanged(focus: Boolean) {}
            fun onPause() { calls += "onPause" }
            fun onSaveInstanceState(state: Bundle) {}
            fun onStop() { calls += "onStop" }
            fun onDestroy() { calls += "onDestroy" }
            fun onDetachedFromWindow() {}
        }
        // The activity looks up its delegate by bindId, so storing this object under 6 and
        // launching with bindId 6 binds the two. The unchecked cast lets an arbitrary object go
        // into the map.
        @Suppress("UNCHECKED_CAST")
        (SdkDefaultActivity.pendingActivities as HashMap<Any, Any>)[6] = delegate
        val controller = Robolectric.buildActivity(SdkDefaultActivity::class.java, Intent().putExtra("bindId", 6)).setup()
        // setup already ran create, start and resume, so pause, stop and destroy complete the six
        // recorded calls in lifecycle order.
        controller.pause().stop().destroy()
        assertEquals(listOf("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), calls)
    }
}
