package com.calbeza.component.components.slots

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The error body a gaming service sends with a refused request.
 */
@Parcelize
open class ServiceResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("error_description")
    val errorDescription: String? = null
) : BaseFeed(), Parcelable
