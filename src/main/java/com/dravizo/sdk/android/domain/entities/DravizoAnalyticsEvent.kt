/*
 * Pairs an event name and video name with its full sample, which is nested under the dados key.
 */
package com.dravizo.sdk.android.domain.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DravizoAnalyticsEvent(
    @SerializedName("evento")
    val event: String,

    @SerializedName("video_nome")
    val videoName: String,

    @SerializedName("dados")
    val data: DravizoAnalyticsData

) : Serializable
