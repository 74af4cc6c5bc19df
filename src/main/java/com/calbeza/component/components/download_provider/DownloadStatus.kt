package com.calbeza.component.components.download_provider

/**
 * Where the download of a new app version stands: not started, running, or done.
 */
enum class DownloadStatus {
    DownloadRequired,
    DownloadInProgress,
    DownloadCompleted
}
