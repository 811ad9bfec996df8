package com.dravizo

import android.content.Context

internal class UuidPreferenceStore(context: Context) {
  private val preferences = context.getSharedPreferences("dravizo_sdk", Context.MODE_PRIVATE)

  fun getString(key: String): String? = preferences.getString(key, null)

  fun saveUuid(uuid: String) {
    preferences.edit().putString("uuidKey", uuid).apply()
  }
}
