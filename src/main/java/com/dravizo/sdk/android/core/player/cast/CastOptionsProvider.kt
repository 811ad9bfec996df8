/*
 * Supplies the Cast framework's options by reading a receiver application id from the manifest's
 * meta-data. When an id is found, notifications and the expanded controller both point at
 * ExpandedControlsActivity. Without an id, default options are returned, and no additional session
 * providers are ever supplied.
 */
package com.dravizo.sdk.android.core.player.cast

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.Keep

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.dravizo.sdk.android.core.player.ExpandedControlsActivity

@Keep
@Suppress("unused")
class CastOptionsProvider : OptionsProvider {
  override fun getCastOptions(context: Context): CastOptions {
    var castId: String? = null

    try {
      val applicationInfo = context.packageManager.run {
        // API 33 (TIRAMISU) added the ApplicationInfoFlags overload; older versions use the
        // int-flag call, which is deprecated from API 33 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
          @Suppress("DEPRECATION")
          getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
      }

      // If metaData is null or the lookup throws, the catch below prints the stack trace and
      // castId stays null.
      castId = applicationInfo.metaData.getString("com.dravizo.sdk.CAST_ID")
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return if (castId != null) {
      val notificationOptions = NotificationOptions.Builder()
        .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
        .build()

      val mediaOptions = CastMediaOptions.Builder()
        .setNotificationOptions(notificationOptions)
        .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
        .build()

      CastOptions.Builder()
        .setReceiverApplicationId(castId)
        .setCastMediaOptions(mediaOptions)
        .build()
    } else {
      CastOptions.Builder()
        .build()
    }
  }

  override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
