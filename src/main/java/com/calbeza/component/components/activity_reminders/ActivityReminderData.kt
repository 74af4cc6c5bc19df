package com.calbeza.component.components.activity_reminders

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The activity reminder from the server: whether one is due and what it says.
 */
@Parcelize
open class ActivityReminderData(
    @SerializedName("show_reminder")
    val showReminder: Boolean = false,
    @SerializedName("message")
    val message: String? = null
) : BaseFeed(), Parcelable
