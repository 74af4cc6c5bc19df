package com.calbeza.component.components.download_provider

/**
 * Where a download of the new app version stands.
 */
enum class DownloadStatus {
    DownloadRequired,
    DownloadInProgress,
    DownloadCompleted
}
