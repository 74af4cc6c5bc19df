package com.calbeza.component.components.download_provider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file the WebView asked to download: its URL, MIME type, file name (null lets the download
 * choose one) and the cookies of the page.
 */
@Parcelize
data class DownloadInputModel(
    val url: String,
    val mimeType: String?,
    val fileName: String?,
    val cookie: String?
) : Parcelable
