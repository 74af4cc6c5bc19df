/*
 * Watches the device location while a user is signed in and offers to switch the app between the
 * New Jersey and Pennsylvania markets when the user's geocoded state changes. Each location fix is
 * stored and then posts START_CHECKING to a handler on a background HandlerThread. That handler
 * reads the geocoded addresses, compares their area code with currentAdminArea, and re-requests
 * updates. A differing allowed area opens a dialog whose confirm button logs the user out. The
 * AUTH_LOGGED_OUT event then commits requiredAdminArea as currentAdminArea and re-authenticates,
 * so these two fields carry the pending switch between the dialog and the event.
 */
package com.calbeza.component.components.casinonj

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.StringResources
import com.calbeza.component.components.webviews.base.WebViewResult
import com.calbeza.component.enums.AppMarket
import com.calbeza.component.interfaces.DialogConfirmationCallback
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import markets.AdminAreaName
import markets.MarketResolver
import app.webbridge.javascript.DomainEvents
import app.webview.events.WebViewResultEvent

class GeoLocationProvider (context: Context) : BaseProvider() {

    /**
     * Holds the constructor's context for string lookups, permission checks and the location
     * service.
     */
    @SuppressLint("StaticFieldLeak")
    public var context: Context
    private var locationManager: LocationManager
    private var handler: Handler? = null
    /**
     * Background thread whose looper backs the handler, so address checks run off the caller's
     * thread.
     */
    private val geoCoderThread = HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND)
        /**
         * Area the user should be in: set from configuration at start, from the geocoded address
         * on each check, or from a URL on APP_CONFIGURATION_REVERT.
         */
        private lateinit var requiredAdminArea: String
        /**
         * Area the app is configured for; changes only when a logout or a configuration revert
         * commits requiredAdminArea, or when requestPermissions reads the configured area.
         */
        private var currentAdminArea: String = AppMarket.NewJersey.areas[0]

    private val locationListener: LocationListener = object : LocationListener {
        // Stores the fix first so the checks triggered by the message can use it.
        override fun onLocationChanged(location: Location) {
            AppDepComponent.componentDep.orchestratorInterface.clientConstantsProviderInterface.setLatLngLocation(location)
            handler?.sendEmptyMessage(START_CHECKING)

        }

        // Provider changes are ignored; provider state is tested again only when
        // startUpdatingLocation runs.
        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
    }

    init {
        this.context = context
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        setRequiredAdminArea()
        register()
        // The thread must be started before setupHandler, since its looper is only available once
        // the thread runs.
        geoCoderThread.start()
        setupHandler()
    }

    @EventSubscriber
    fun onEventMessage (event: UiEventMessage) {
        // Both subscribers only queue the event; handleIncomingEvents processes it.
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage (event: DomainEvents<*>) {
        addToUIEventQueue(event)
    }

    private fun checkLocation() {
        // The addresses are read from the shared geocoder manager; nothing is checked when it has
        // none.
        val address = AppDepComponent.componentDep.orchestratorInterface.geocoderAddressManagerInterface.addresses
        if (address != null) {
            checkTheAddress(address)
        }
    }

    private fun checkTheAddress(address: List<Address>) {
        if (address.isNotEmpty()) {
            if (AppDepComponent.componentDep.userConstantsInterface.isUserAuthenticated) {
                // Only the first address is used, and one without an adminArea is skipped.
                val adminArea = address[0].adminArea ?: return
                // The state name is mapped to an area code. An allowed code different from
                // currentAdminArea keeps the new value pending for the logout handler. Example:
                // current is the New Jersey code and the address maps to the Pennsylvania code, so
                // the dialog is shown.
                requiredAdminArea = MarketResolver.getAreaCodeForState(AdminAreaName(adminArea))
                if (isAdminAreaAllowed(requiredAdminArea) && currentAdminArea != requiredAdminArea) {
                    presentDialog(requiredAdminArea)
                } else {
                    // For a disallowed or unchanged area the pending value is reset, so a later
                    // logout does not switch markets.
                    requiredAdminArea = currentAdminArea
                }
            }
        }
    }

    /**
     * Any area code other than "NJ" is named as Pennsylvania in the message.
     */
    private fun createModel (adminArea: String, callback: DialogConfirmationCallback) : DialogModel {
        return DialogModelProvider
            .create(TAG)
            .withTitle(context.getString(StringResources.location_changed_dialog))
            .withMessage(String.format(
                context.getString(StringResources.login_to_play_in),
                if (adminArea == "NJ") context.getString(StringResources.new_jersey) else context.getString(StringResources.pennsylvania)))
            .withButtonPositive(context.getString(StringResources.log_in))
            .withButtonNegative(context.getString(StringResources.auth_not_now))
            .withCallback(callback)
    }

    private fun getDomain(webProductUrl: String) : String {
        var domain  = AppDepComponent.componentDep.clientConstantsInterface.performantDomain
        var indexOfDomain = webProductUrl.indexOf(PA_DOMAIN)
        if (indexOfDomain == -1) {
            indexOfDomain = webProductUrl.indexOf(NJ_DOMAIN)
        }
        if (indexOfDomain != -1) {
            domain = webProductUrl.substring(indexOfDomain)
        }
        return domain!!
    }

    private fun isAdminAreaAllowed (adminArea: String) : Boolean {
        // Only the first area code of each of the two markets counts as allowed.
        return AppMarket.NewJersey.areas[0] == adminArea || AppMarket.Pennsylvania.areas[0] == adminArea
    }

    private fun presentDialog (requiredAdminArea: String) {
        ChildSupportDialogEvents.invoke(UIEventMessageType.SHOW_STATE_CHANGED_DIALOG,
            createModel(requiredAdminArea, object : DialogConfirmationCallback {
            // Confirming logs out; the resulting AUTH_LOGGED_OUT event performs the switch to
            // requiredAdminArea.
            override fun onConfirmedPositive(bundle: Bundle?) {
                WebViewResultEvent.invoke(WebViewResult.GEOLOCATION_STATE_UPDATED_TO_NOT_VALID)
                AppDepComponent.componentDep.orchestratorInterface.authenticationProviderInterfaceLimited.logout()
            }

            override fun onConfirmedNegative(bundle: Bundle?) {
                // Declining only removes location updates. isLocationUpdateStarted is left true,
                // so requestPermissions does not start them again.
                stopUpdatingLocation()
            }

        } ) )
    }

    private fun setRequiredAdminArea() {
        val appConstant = AppDepComponent.componentDep
        val isLocationFromConfiguration =
            appConstant.orchestratorInterface.clientConstantsProviderInterface.isLocationFromConfiguration
        // Uses the first area of the configured market, or New Jersey when location is not
        // configured. A market with no areas yields an empty string.
        requiredAdminArea = (if (isLocationFromConfiguration) MarketResolver.mapStates(appConstant.orchestratorInterface.clientConstantsProviderInterface.adminArea) else AppMarket.NewJersey).areas.firstOrNull().orEmpty()
    }

    private fun setupHandler() {
        if (handler == null) {
            handler = object : Handler(geoCoderThread.looper) {
                override fun handleMessage(msg: Message) {
                    if (msg.what == START_CHECKING) {
                        checkLocation()
                        // Re-requesting with the same listener replaces the earlier registration
                        // rather than adding one.
                        startUpdatingLocation()
                    }
                }
            }
        }
    }

    private fun startUpdatingLocation() {
        val appConstant = AppDepComponent.componentDep
        val isLocationFromConfiguration =
            appConstant.orchestratorInterface.clientConstantsProviderInterface.isLocationFromConfiguration

        // Updates start only for an authenticated user whose location is not fixed by
        // configuration. Both GPS and network providers must be enabled and both fine and coarse
        // permissions granted, yet only GPS updates are requested.
        if(appConstant.userConstantsInterface.isUserAuthenticated && !isLocationFromConfiguration && locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER) &&
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            && existsGpsPermission() && existsNetworkPermission()
        ) {
            // Set only when every condition passes, so a failed attempt lets requestPermissions
            // try again.
            isLocationUpdateStarted = true
            // Fixes arrive at most every 5000 ms and after at least 5 m of movement.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                LOCATION_CHECK_MIN_TIME,
                LOCATION_CHECK_MIN_DISTANCE,
                locationListener
            )
        }
    }

    private fun existsNetworkPermission(): Boolean {

        return (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }

    private fun existsGpsPermission(): Boolean {

        return (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }

    private fun stopUpdatingLocation() {
        locationManager.removeUpdates(locationListener)
    }


    override fun handleIncomingEvents() {

        when (uiEvent.uiEventType) {
            UIEventMessageType.AUTH_LOGGED_OUT -> {
                val appConstant = AppDepComponent.componentDep
                // Acts only when a switch is pending. It updates the configuration to the new
                // area, then resets and re-authenticates the user.
                if (currentAdminArea != requiredAdminArea) {
                    currentAdminArea = requiredAdminArea
                    appConstant.dynamicConstantsInterface.updateApplicationConfiguration(null, null, currentAdminArea)
                    appConstant.orchestratorInterface.authenticationProviderInterfaceLimited.resetUser()
                    appConstant.orchestratorInterface.authenticationProviderInterfaceLimited.authenticate()
                }
            }
            UIEventMessageType.APP_CONFIGURATION_REVERT -> {
                // Uses the URL carried by the event, or the base web product URL when the event
                // has no string. The `!!` below throws if both are null.
                val url = uiEvent.dataObject as? String ?: AppDepComponent.componentDep.clientConstantsInterface.baseWebProductURL
                requiredAdminArea = getAdminArea(url!!)
                if (currentAdminArea != requiredAdminArea) {
                    currentAdminArea = requiredAdminArea
                    // The configuration receives the domain cut from the same URL along with the
                    // new area.
                    AppDepComponent.componentDep.dynamicConstantsInterface.updateApplicationConfiguration(getDomain(url), null, currentAdminArea)
                }
            }
            else -> {}
        }

        // Passes the event on to the base provider after local handling.
        super.handleIncomingEvents(uiEvent)
    }

    private fun getAdminArea(webProductUrl: String) : String {
        // Only a URL beginning with "pa." (after any scheme) maps to Pennsylvania. Any other maps
        // to New Jersey.
        return (if (webProductUrl.substringAfter("://").startsWith(PA_DOMAIN)) AppMarket.Pennsylvania else AppMarket.NewJersey).areas[0]
    }


    override fun isShutdownRequired(): Boolean {
        return false
    }


    fun requestPermissions() {
        // Despite its name, this requests no permissions. It loads the configured area as current
        // and tries to start updates, at most once per process after a success.
        if(!isLocationUpdateStarted) {
            val appConstant = AppDepComponent.componentDep
            currentAdminArea = MarketResolver.mapStates(appConstant.orchestratorInterface.clientConstantsProviderInterface.adminArea).areas.firstOrNull().orEmpty()
            startUpdatingLocation()
        }
    }




    companion object {
        private val TAG = GeoLocationProvider::class.java.canonicalName ?: ""
        private const val LOCATION_CHECK_MIN_DISTANCE = 5f
        private const val LOCATION_CHECK_MIN_TIME = 5000L
        private const val START_CHECKING = 1232
        const val THREAD_NAME = "GEO_CODER_THREAD"
        const val PA_DOMAIN = "pa."
        const val NJ_DOMAIN = "nj."
        /**
         * Lives in the companion, so it is shared by every instance of this provider.
         */
        private var isLocationUpdateStarted = false

    }
}
