/*
 * Brings the app's launcher task back to the front by scanning the tasks this app owns.
 */
package com.dravizo.sdk.android.core.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

object TaskHelper {
    fun restoreTask(context: Context) {
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (task in manager.appTasks) {
                val intent = task.taskInfo.baseIntent
                // The first task whose base intent has the launcher category is moved to the
                // front, and scanning stops there; if none matches, nothing happens.
                if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
                    task.moveToFront()
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
