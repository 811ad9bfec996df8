/*
 * Batches analytics events into one object, with the array written under the eventos key.
 */
package com.dravizo.sdk.android.domain.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DravizoAnalyticsEvents(
    @SerializedName("eventos")
    val events: Array<DravizoAnalyticsEvent>
) : Serializable {

    /**
     * Compares the arrays element by element, so two batches holding equal events in the same
     * order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DravizoAnalyticsEvents
        if (!events.contentEquals(other.events)) return false

        return true
    }

    /**
     * Built from the array's contents, so it agrees with equals.
     */
    override fun hashCode(): Int {
        return events.contentHashCode()
    }
}
