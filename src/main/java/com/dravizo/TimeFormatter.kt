/*
 * Turns a remaining time in milliseconds into a localized countdown phrase built from the
 * dravizo_in and dravizo_and strings. The largest non-zero unit decides which units appear, and
 * each count picks its own plural form.
 */
package com.dravizo

import android.content.Context
import com.dravizo.sdk.android.R
import java.util.concurrent.TimeUnit

internal object TimeFormatter {
  internal fun formatRemainingTime(context: Context, millis: Long): String {
    val inLabel = context.getString(R.string.dravizo_in)
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    // Each unit is its total minus the part the next larger unit covers. For example, 90,061,000
    // ms gives 1 day, 1 hour, 1 minute and 1 second.
    val hours = TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))

    // Branches are tested in order. A day or more reaches the last case, which shows days, hours
    // and minutes even when some are zero and always drops seconds.
    return when {
      // Under a day with at least one hour, only hours and minutes are shown. For example,
      // 3,900,000 ms gives 1 hour and 5 minutes.
      days == 0L && hours > 0L -> "$inLabel ${context.resources.getQuantityString(R.plurals.dravizo_hour, hours.toInt(), hours.toInt())} ${context.resources.getString(R.string.dravizo_and)}" +
          " ${context.resources.getQuantityString(R.plurals.dravizo_minute, minutes.toInt(), minutes.toInt())}"
      days == 0L && hours == 0L && minutes > 0L -> "$inLabel ${context.resources.getQuantityString(R.plurals.dravizo_minute, minutes.toInt(), minutes.toInt())} ${context.resources.getString(R.string.dravizo_and)}" +
          " ${context.resources.getQuantityString(R.plurals.dravizo_second, seconds.toInt(), seconds.toInt())}"
      days == 0L && hours == 0L && minutes == 0L && seconds > 0L -> "$inLabel ${context.resources.getQuantityString(R.plurals.dravizo_second, seconds.toInt(), seconds.toInt())}"
      // Zero, or anything under 1,000 ms since the conversions truncate, yields an empty string.
      days == 0L && hours == 0L && minutes == 0L && seconds == 0L -> ""
      else -> "$inLabel ${context.resources.getQuantityString(R.plurals.dravizo_day, days.toInt(), days.toInt())}," +
          " ${context.resources.getQuantityString(R.plurals.dravizo_hour, hours.toInt(), hours.toInt())} ${context.resources.getString(R.string.dravizo_and)}" +
          " ${context.resources.getQuantityString(R.plurals.dravizo_minute, minutes.toInt(), minutes.toInt())}"
    }
  }
}
