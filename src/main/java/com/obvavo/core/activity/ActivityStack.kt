package com.obvavo.core.activity

import android.app.Activity

/**
 * The live activities, in creation order, and the same activities grouped by task id.
 */
object ActivityStack {
    val activities: MutableList<Activity> = mutableListOf()
    val tasks: MutableMap<Int, MutableList<Activity>> = mutableMapOf()

    fun track(activity: Activity) = synchronized(tasks) {
        if (activity !in activities) activities.add(activity)
        val task = tasks.getOrPut(activity.taskId) { mutableListOf() }
        if (activity !in task) task.add(activity)
    }
}
