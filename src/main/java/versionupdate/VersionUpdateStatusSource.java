package versionupdate;

import com.calbeza.component.components.download_provider.DownloadStatus;

import org.jetbrains.annotations.NotNull;

/**
 * Where the version update stands, the server's message about it, and the action that starts it.
 */
public interface VersionUpdateStatusSource {
    String getDescription();

    @NotNull
    DownloadStatus getVersionUpdateStatus();

    void processVersionUpdate();
}
