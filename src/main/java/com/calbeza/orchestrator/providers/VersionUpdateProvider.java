/*
 * Drives an in-app update. A show-update event stores the update entries and description and opens
 * the update page. processVersionUpdate then handles the first valid entry: it either opens the
 * url externally or, for an .apk path, downloads the file with the system DownloadManager and
 * launches the package installer on it. Version update events are queued by the subscriber and
 * drained in handleIncomingEvents, which also turns download start and complete events into
 * DownloadStatus changes announced with VERSION_UPDATE_PROVIDER_UPDATED. On the download path, a
 * completion receiver is registered before the download is enqueued. That receiver checks the
 * finished download, starts installation on success, unregisters itself and fires the completion
 * event. errorData and description persist from the page event until processVersionUpdate uses
 * them.
 */
package com.calbeza.orchestrator.providers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.eventbus.EventSubscriber;

import com.calbeza.component.components.download_provider.DownloadStatus;
import com.calbeza.component.components.permissions.PermissionsCheckProvider;
import com.calbeza.component.feeds.AuxiliaryData;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.component.uiEvents.VersionUpdatePageEvent;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.uiEvents.VersionUpdateEvent;
import versionupdate.VersionUpdateEvents;
import versionupdate.VersionUpdateProviderInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VersionUpdateProvider extends UIEventProvider implements VersionUpdateProviderInterface {

    /**
     * Appended to the package name to form the FileProvider authority, which has to match the
     * authority the FileProvider is declared with.
     */
    private static final String PROVIDER_SUFFIX = ".provider";
    private static final String MIME_PACKAGE_TYPE = "application/vnd.android.package-archive";
    private static final String APK_EXTENSION = ".apk";
    /**
     * Prefixed to the download destination on API 29 and above, and stripped again before the
     * installed File is built.
     */
    private static final String URI_FILE_PROTOCOL = "file://";

    private final PermissionsCheckProvider permissionsProvider;

    /**
     * Empty until a page event carries data; a page event without data keeps the previous entries.
     */
    private List<AuxiliaryData> errorData = new ArrayList<>();

    public VersionUpdateProvider(PermissionsCheckProvider permissionsProvider) {
        this.permissionsProvider = permissionsProvider;
        register();
    }

    private Context getAppContext() {
        return AppDep.getDep().getAppContext();
    }

    private DownloadManager getDownloadManager() {
        return (DownloadManager) getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private String getAppPackageName() {
        return getAppContext().getPackageName();
    }

    /**
     * Starts as DownloadRequired and is changed only by the download started and complete events.
     */
    private DownloadStatus downloadStatus = DownloadStatus.DownloadRequired;

    private String description;

    @Override
    public String getDescription(){
        return description;
    }

    @NotNull
    @Override
    public DownloadStatus getVersionUpdateStatus() {
        return downloadStatus;
    }

    private void fireVersionUpdateProviderUpdated(DownloadStatus status) {
        this.downloadStatus = status;
        VersionUpdateEvents.Companion.invoke(UIEventMessageType.VERSION_UPDATE_PROVIDER_UPDATED);
    }

    private Uri getValidDataUri(AuxiliaryData data) {
        Uri validUri = null;
        // An entry is valid only when its package name equals this app's package name and its url
        // is non-empty; otherwise null is returned.
        boolean validPackageNameUrl = ((data.packageName != null && data.packageName.equals(getAppPackageName()))
                && (data.url != null && !data.url.isEmpty()));

        if (validPackageNameUrl) {
            validUri = Uri.parse(data.url);
        }

        return validUri;
    }

    private DownloadManager.Request buildDownloadManagerRequest(Uri uri) {
        DownloadManager.Request requestDownloadManager = new DownloadManager.Request(uri);

        // From API 29 the file goes to the app's own downloads folder, addressed by a file:// destination uri
        if (Build.VERSION.SDK_INT >= 29) {
            String downloadFolder = getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
            // The file name is the url's last path segment; for example, a url whose path is
            // /dl/app.apk saves as app.apk.
            String fileName = uri.getLastPathSegment();
            requestDownloadManager.setDestinationUri(Uri.parse(URI_FILE_PROTOCOL + downloadFolder + File.separator + fileName));
        } else {
            // Below API 29, the file goes to the public Downloads directory.
            requestDownloadManager.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        }

        requestDownloadManager.setTitle(uri.getPath());
        requestDownloadManager.setMimeType(MIME_PACKAGE_TYPE);
        requestDownloadManager.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);   // shown in the notification tray while downloading
        requestDownloadManager.setVisibleInDownloadsUi(true);  // shown in the download manager UI
        return requestDownloadManager;
    }

    private void openPlayStoreUrl(Uri uri) {
        // Urls that do not end in .apk are handed over as a string to open outside the app.
        AppDep.getDep().getUtility().openExternalUrl(uri.toString());
    }

    private void openBet365StoreUrl(Uri uri) {
        // Fire VERSION_UPDATE_ON_DOWNLOAD_STARTED event
        VersionUpdateEvent.Companion.invoke(UIEventMessageType.VERSION_UPDATE_ON_DOWNLOAD_STARTED, null, null);

        // Listen for download completed
        getAppContext().registerReceiver(onDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Enqueue the APK download with the Download Manager
        getDownloadManager().enqueue(buildDownloadManagerRequest(uri));
    }

    private void processDownloadReceiver(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // Query the Download Manager for the status of the completed download
            String uri;
            DownloadManager.Query query;
            DownloadManager downloadManager;
            Cursor downloadCursor;

            // The id of the finished download, or 0 when the broadcast carries none.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            downloadManager = getDownloadManager();
            downloadCursor = downloadManager.query(query);

            // verify it was a successful download
            if (downloadCursor != null && (downloadCursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == downloadCursor.getInt(downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)))) {
                // Install the APK from its local uri
                uri = downloadCursor.getString(downloadCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                // The install runs only for STATUS_SUCCESSFUL. On any other outcome the install is
                // skipped, but the receiver is still unregistered and the complete event still
                // fires, so the status becomes DownloadCompleted either way.
                startInstallActivity(uri);

            }

            if (downloadCursor != null) {
                downloadCursor.close();
            }

            // Unregistered after the first completion broadcast, so each download started by
            // processVersionUpdate pairs one register call with one unregister call.
            context.unregisterReceiver(onDownloadCompleteReceiver);

            // Fire VERSION_UPDATE_ON_DOWNLOAD_COMPLETE event
            VersionUpdateEvent.Companion.invoke(UIEventMessageType.VERSION_UPDATE_ON_DOWNLOAD_COMPLETE, null, null);
        }
    }

    private void startInstallActivity(String uri) {
        // Remove URI file protocol from the string, if present
        if (uri.startsWith(URI_FILE_PROTOCOL)) {
            uri = uri.substring(URI_FILE_PROTOCOL.length());
        }

        File file = new File(uri);

        // The file is exposed through a content uri from FileProvider, because a plain file uri
        // cannot be passed to another app on API 24 and above.
        Uri contentUri = FileProvider.getUriForFile(getAppContext(), getAppPackageName() + PROVIDER_SUFFIX, file);

        // Open the APK in the installation manager
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(contentUri, MIME_PACKAGE_TYPE);
        // NEW_TASK is needed because the activity is started from the application context, and the
        // read grant lets the installer open the content uri.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        getAppContext().startActivity(installIntent);
    }

    /**
     * A single instance, created with the provider, so the same object is both registered and
     * unregistered.
     */
    private final BroadcastReceiver onDownloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            processDownloadReceiver(context, intent);
        }
    };

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent t_uiEvent = getUiEvent();

            switch (t_uiEvent.getUIEventType()) {
                case VERSION_UPDATE_SHOW_VERSION_UPDATE_PAGE:
                case VERSION_UPDATE_CSP_SHOW_VERSION_UPDATE_PAGE:
                    // Both page event types are handled identically.
                    VersionUpdateEvent event = (VersionUpdateEvent) t_uiEvent;
                    if (event.getDataObject() != null) {
                        errorData = (List<AuxiliaryData>) event.getDataObject();
                    }
                    description = event.getDescription();
                    VersionUpdatePageEvent.Companion.invoke(UIEventMessageType.SHOW_VERSION_UPDATE_PAGE);
                    break;
                case VERSION_UPDATE_ON_DOWNLOAD_STARTED:
                    fireVersionUpdateProviderUpdated(DownloadStatus.DownloadInProgress);
                    break;
                case VERSION_UPDATE_ON_DOWNLOAD_COMPLETE:
                    fireVersionUpdateProviderUpdated(DownloadStatus.DownloadCompleted);
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(t_uiEvent);
        }
    }

    @EventSubscriber
    public void handleVersionUpdateEvent(VersionUpdateEvent event) {
        addToUIEventQueue(event);
    }

    @Override
    public void processVersionUpdate() {
        // Entries are tried in order. For example, if the first entry has another package name and
        // the second is a valid .apk url, the second one goes through the permission check and
        // then the download.
        for (AuxiliaryData data : errorData) {
            Uri validUri = getValidDataUri(data);
            if (validUri != null && !Uri.EMPTY.equals(validUri)) {
                if (validUri.getPath().endsWith(APK_EXTENSION)) {
                    // The download starts only when permission is granted; a denial does nothing
                    // further.
                    permissionsProvider.doPermissionsCheck(permissions -> {
                        if (permissions) {
                            openBet365StoreUrl(validUri);
                        }
                    });
                } else {
                    openPlayStoreUrl(validUri);
                }
                // only the first valid entry is handled
                break;
            }
        }
    }
}
