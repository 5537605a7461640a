/*
 * Keeps a running count of started activities and reports activities to ActivityStack as they come
 * and go. onActivityCreated and onActivityResumed pass the activity to ActivityStack.track.
 * onActivityDestroyed removes it from ActivityStack.activities and from its task's list in
 * ActivityStack.tasks, while holding the lock on tasks. The started flag begins true, turns false
 * on each start, and turns true again when stops bring the count back to zero. The companion
 * lazily builds one shared tracker.
 */
package app.media

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obvavo.core.activity.ActivityStack
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
  /**
   * Number of activities between onActivityStarted and onActivityStopped; two visible activities
   * give 2.
   */
  var startedCount = 0
  /**
   * True while no activity is started; it is true before the first start.
   */
  val started = AtomicBoolean(true)

  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    super.onActivityPreCreated(activity, savedInstanceState)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    val message = "onActivityCreated: ${activity::class.java.name}"
    val logEnabled = AppFlags.enabled

    val activityRef = WeakReference<Activity>(activity)
    ActivityStack.track(activity)
  }

  override fun onActivityStarted(activity: Activity) {
    val message = " mRefCount:$startedCount    from:${activity::class.java.name}"
    val logEnabled = AppFlags.enabled

    val activityRef: Any? = WeakReference<Activity>(activity)
    startedCount++
    if (startedCount > 0) {
      started.set(false)
    }
  }

  override fun onActivityResumed(activity: Activity) {
    val message = "onActivityResumed: ${activity::class.java.name}"
    val logEnabled = AppFlags.enabled

    val activityRef = WeakReference<Activity>(activity)
    ActivityStack.track(activity)
  }

  override fun onActivityPaused(activity: Activity) {
    val message = "onActivityPaused: ${activity::class.java.name}"
    val logEnabled = AppFlags.enabled
  }

  override fun onActivityStopped(activity: Activity) {
    val message = "onActivityStopped: ${activity::class.java.name}"
    val logEnabled = AppFlags.enabled

    // Only the step from 1 to 0 sets the flag back to true, meaning the last started activity has
    // stopped.
    startedCount--
    if (startedCount == 0) {
      started.set(true)
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {
    val activitiesRef = ActivityStack.activities

    val trackedActivities: MutableList<Activity>?
    synchronized(ActivityStack.tasks) {
      activitiesRef.remove(activity)

      val taskId = activity.getTaskId()
      val tasks = ActivityStack.tasks
      trackedActivities = tasks[taskId]
      trackedActivities?.remove(activity)


      // A task whose last activity is destroyed loses its map entry instead of keeping an empty
      // list; a task that was never tracked gives null and is skipped.
      if (trackedActivities?.size == 0) {
        tasks.remove(taskId)
      }
    }
  }

  companion object {
    /**
     * SYNCHRONIZED mode builds exactly one tracker even if several threads read it first.
     */
    val lazyInstance =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityLifecycleTracker() }

  }
}
