/*
 * Turns a ServiceMessageType and a Bundle of arguments into an OkHttp Request, or returns null
 * when the type has no branch. getRequest picks a URL for each type. Most paths sit under
 * gamingservices followed by a service segment. Shared query values such as country, language,
 * product id and OS are appended by addGenericQueryParameters from an EnumSet of ParameterFlags.
 * Types whose branch leaves an unbuilt HttpUrl.Builder take their body and media type from the
 * bundle's CONTENT_BODY and CONTENT_TYPE entries, and requestIsPOST alone decides whether a
 * request is sent as POST or stays GET. The enclosing UIEventProvider subclass only drains its UI
 * event queue into the base handler and asks for shutdown.
 */
package com.calbeza.orchestrator.providers

import android.os.Bundle
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.orchestrator.AppDep
import com.calbeza.orchestrator.feeds.TopicsGamesFeed
import com.calbeza.orchestrator.feeds.Mars
import com.calbeza.orchestrator.services.ServiceMessageType
import java.util.EnumSet
import java.util.Random
import markets.MarketResolver
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request building lives entirely in the companion and needs no instance. The instance part only
 * drains queued UI events into the inherited handler and reports that it must be shut down.
 */
class NetworkRequestProvider : UIEventProvider() {

    /**
     * Each flag names one query parameter that addGenericQueryParameters can append. Several flags
     * read the same value and differ only in the name sent: COUNTRY_CODE, COUNTRY_CODE_V2 and
     * COUNTRY_CC_CODE all send getCountryCode() as CountryCode, countryCode and cc. EnumSet
     * iterates in declaration order, so the order of these constants fixes the order of the query
     * parameters in every URL built from them. Reordering the constants changes the URLs even when
     * no caller changes.
     */
    enum class ParameterFlags {
        CURRENCY_CODE,
        CURRENCY_CODE_V2,
        /**
         * DEVICE and DEVICE_V2 both send the client constants user agent, under Device and device
         * respectively.
         */
        DEVICE,
        DEVICE_V2,
        OS,
        LANGUAGE_CULTURE_NAME,
        IS_AUTHENTICATED,
        VERSION,
        APKSOURCE,
        GAME_TOKEN,
        APP_VARIANT,
        COUNTRY_CODE,
        COUNTRY_CODE_V2,
        /**
         * Sends the language culture name, the same value as LANGUAGE_CULTURE_NAME, under the name
         * LanguageCode.
         */
        LANGUAGE_CODE,
        LANGUAGE_ID,
        LANGUAGE_ID_V2,
        /**
         * Sends the same value as IS_AUTHENTICATED, the user profile's authenticated flag as
         * "true" or "false", under IsLoggedIn.
         */
        IS_LOGGED_IN,
        /**
         * GAME_MANAGEMENT_PRODUCT_ID, its V2 form and GMPID all send the game management product
         * id, under GameManagementProductId, gameManagementProductId and gmpid.
         */
        GAME_MANAGEMENT_PRODUCT_ID,
        GAME_MANAGEMENT_PRODUCT_ID_V2,
        GMPID,
        COUNTRY_CC_CODE,
        PRODUCT_ID,
        INCLUDE_BONUS,
        /**
         * Always sends the fixed value 5 under maxNumberOfMappings; nothing in the bundle changes
         * it.
         */
        BECAUSE_YOU_PLAYED_MAX_MAPPINGS,
    }

    companion object {

        /**
         * A media-type string in the form toMediaTypeOrNull parses. getRequest itself reads only
         * whatever media type the bundle holds under CONTENT_TYPE.
         */
        const val CONTENT_APPLICATION_JSON = "application/json"
        /**
         * Bundle key for the request body text. It is read only for types whose branch sets
         * requestBuilder, and is ignored for every other type.
         */
        const val CONTENT_BODY = "CONTENT_BODY"
        /**
         * Bundle key for the body's media type. A missing or unparsable value leaves the body with
         * no media type rather than failing the request.
         */
        const val CONTENT_TYPE = "CONTENT_TYPE"

        /**
         * _MARS and _MEM form the mem/mars/<offer id> path on the members base URL. That is the
         * only path in getRequest built on that base.
         */
        private const val _MARS = "mars"
        private const val _MEM = "mem"

        private const val _GET_WITHHOLD_TAXES = "getwithholdtaxes"
        private const val _CHECK_CHILD_SUPPORT = "checkchildsupport"
        private const val _ACCEPT_CHILD_SUPPORT = "acceptchildsupport"
        private const val _DATETIME = "datetime"
        private const val _USER = "user"
        private const val _HOLDING_PAGE = "holdingpage"
        private const val _REDIRECTION = "redirection"
        private const val _GENERATE_GAME_LAUNCH_URL = "generategamelaunchurl"
        private const val _NET_POSITION_GET = "getnetposition"
        private const val _NET_POSITION_GAME_CONFIG = "getnetpositiongameconfig"
        private const val _ROOMS = "getrooms"
        /**
         * First path segment of nearly every gaming services URL below. The next segment picks the
         * service, and the segments after it pick the endpoint.
         */
        private const val _GAMING_SERVICES = "gamingservices"
        private const val _AUTHENTICATION_SERVICE = "gam-client-auth-svcv1"
        private const val _NATIVE_APP_SERVICE = "gam-native-app-svcv1"
        private const val _GAME_LAUNCH_SERVICE = "gam-client-game-launch-svcv1"
        private const val _NET_POSITION_SERVICE = "gam-client-net-position-svcv1"
        private const val _GERMANY_SERVICE = "gam-client-germany-svcv1"
        /**
         * Unlike the other service names, this one and the opt-in, modal content, banner content,
         * decline and success names further down are visible outside the companion.
         */
        const val _PRIZE_DROP_SERVICE = "gam-client-prize-drop-svcv1"
        private const val _NEW_JERSEY_SERVICE = "gam-client-new-jersey-svcv1"
        private const val _SPAIN_SERVICE = "gam-client-spain-svcv1"
        private const val _REALITY_CHECK_SERVICE = "gam-client-reality-check-svcv1"
        private const val _RESPONSIBLE_GAMBLING_LIMIT_SERVICE = "gam-client-responsible-gambling-limit-svcv1"
        private const val _INACTIVITY_WARNING_SERVICE = "gam-client-inactivity-warning-svcv1"
        private const val _RESPONSIBLE_GAMBLING_GREECE_SERVICE = "gam-client-gr-responsible-gambling-svcv1"
        private const val _OFFERS_SERVICE = "gam-client-offers-svcv1"
        private const val _CONTENT_SERVICE = "gam-client-content-svcv1"
        private const val _WAGERING_SUMMARY_SERVICE = "gam-client-wagering-summary-svcv1"
        private const val _USER_DATA_SERVICE = "gam-client-user-data-svcv1"
        private const val _GAMES_SERVICE = "gam-client-games-svcv1"
        private const val _BINGO_SERVICE = "gam-client-bingo-svcv1"
        private const val _AUTHENTICATION_METHOD = "authenticationMethod"

        private const val _ALL = "all"
        private const val _API = "api"
        private const val _KEY = "key"
        private const val _PRODUCT_ID = "productId"
        private const val _LANGUAGE_CULTURE_NAME = "languageCultureName"
        private const val _DEVICE_V2 = "device"
        private const val _DEVICE = "Device"
        private const val _DEVICE_ID = "deviceId"
        private const val _AUTHENTICATION_STATE = "authenticationstate"
        private const val _AUTHENTICATION_TOKEN = "authenticationToken"
        private const val _OS = "os"
        private const val _IS_AUTHENTICATED = "IsAuthenticated"
        private const val _VERSION = "version"
        private const val _APK_SOURCE = "apkSource"
        private const val _GAME_TOKEN = "gameToken"
        /**
         * Query name for the game token on the net position game config request only; every other
         * request sends the token as gameToken.
         */
        private const val _GT = "gt"
        private const val _APP_VARIANT = "variant"
        private const val _HOME_PAGE = "HomePage"
        private const val _COUNTRY_CODE_V2 = "countryCode"
        private const val _COUNTRY_CODE = "CountryCode"
        private const val _COUNTRY_CC_CODE = "cc"
        private const val _LANGUAGE_CODE = "LanguageCode"
        private const val _LANGUAGE_ID = "languageID"
        private const val _LANGUAGE_ID_V2 = "languageId"
        private const val _CURRENCY_CODE = "CurrencyCode"
        private const val _CURRENCY_CODE_V2 = "currencyCode"
        private const val _IS_LOGGED_IN = "IsLoggedIn"
        private const val _GAME_MANAGEMENT_PRODUCT_ID = "GameManagementProductId"
        private const val _GAME_MANAGEMENT_PRODUCT_ID_V2 = "gameManagementProductId"
        private const val _INCLUDE_BONUS = "includeBonus"
        /**
         * FeatureToggles, LocalizedStrings, CoreContent, HomePage and TopBanners are values of the
         * key query parameter. All five go to the same content endpoint and differ only in this
         * value.
         */
        private const val _FEATURE_TOGGLES = "FeatureToggles"
        private const val _LOCALIZED_STRINGS = "LocalizedStrings"
        private const val _CORE_CONTENT = "CoreContent"
        private const val _REGISTER_PUSH_TOKEN = "registerpushtoken"
        private const val _GET_AUTHENTICATION_METHODS = "getauthenticationmethods"
        private const val _GET_ALT_AUTH_VALIDATION_RULES = "getaltauthvalidationrules"
        private const val _BROWSER_GEOLOCATION_API = "browsergeolocationapi"
        private const val _BROWSER_GEOLOCATION_CHECK = "check"
        private const val _COUNTRY_ALLOWED = "countryallowed"
        private const val _GAMES = "games"
        private const val _CATEGORIES = "categories"
        private const val _TOPICS = "topics"
        private const val _BALANCES = "balances"
        private const val _START_SESSION_CHECK = "startsessioncheck"
        private const val _START_SESSION = "startsession"
        private const val _END_SESSION = "endsession"
        private const val _UPDATE_SESSION = "updatesession"
        private const val _REMOVE_ALT_AUTH = "removealtauth"
        private const val _SET_ALT_AUTH = "setaltauth"
        private const val _UNREAD_MESSAGE_COUNT = "unreadmessagecount"
        private const val _HAS_ZERO_LIMIT = "HasZeroLimit"
        private const val _GET_USER_LIMITS = "getuserlimits"
        private const val _DETAILS = "details"
        private const val _GET_LIMIT_BREACH_NOTIFICATIONS = "GetLimitBreachNotifications"
        private const val _MARK_LIMIT_BREACH_NOTIFICATIONS_AS_SEEN = "MarkLimitBreachNotificationsAsSeen"
        private const val _MARK_LIMIT_BREACH_NOTIFICATIONS_AS_COMPLETE = "MarkLimitBreachNotificationsAsComplete"
        private const val _CHECK_SESSION_IS_VALID = "checksessionisvalid"
        private const val _POLL_SESSION = "pollsession"
        private const val _CONTINUE = "continue"
        private const val _LOGOUT = "logout"
        private const val _WIN_LOSS = "winloss"
        private const val _GMPID = "gmpid"
        private const val _BANNER = "banner"
        private const val _GAME = "game"
        private const val _OFFERS = "offers"
        private const val _MODALS = "modals"
        private const val _CLAIM = "claim"
        private const val _ACKNOWLEDGE = "acknowledge"
        private const val _CANCEL = "cancel"
        private const val _NOT_INTERESTED = "notinterested"
        /**
         * Query names on the logout request. Their values come from bundle booleans, and a missing
         * bundle entry reads as false.
         */
        private const val _CLEAR_KEEP_ME_LOGGED_IN = "clearKeepMeLoggedIn"
        private const val _IN_APP_LOGOUT = "inAppLogout"
        private const val _TRUE = "true"
        private const val _UNCLAIMED = "unclaimed"
        private const val _SUBSEQUENT = "subsequent"
        private const val _CLAIM_FREE_SPIN_BANNER = "claimfreespinbanner"
        private const val _CHECKELIGIBILITY = "checkfreespineligibility"
        private const val _CONTENT = "content"
        private const val _TOP_BANNERS = "TopBanners"
        private const val _OFFER_TYPE = "offerType"
        private const val _ACTIVITY_REMINDER_DETAILS = "activityreminderdetails"
        private const val _ACTIVITY_REMINDER_ACKNOWLEDGE = "activityreminderacknowledge"
        private const val _BECAUSE_YOU_PLAYED_MAX_MAPPINGS = "maxNumberOfMappings"
        private const val _BECAUSE_YOU_PLAYED = "becauseyouplayed"
        private const val _ADMIN_AREA = "adminArea"
        private const val _CURRENCY_FORMATTING_CONFIG = "currencyformattingconfig"
        /**
         * Header name set on every built request. Its value comes from the utility's user agent,
         * not from the client constants user agent that the Device and device query parameters
         * send.
         */
        private const val _USER_AGENT = "User-Agent"

        const val _OPT_IN = "optin"
        const val _MODALS_CONTENT = "modalscontent"
        const val _BANNER_CONTENT = "bannercontent"
        const val _DECLINE = "decline"
        const val _SUCCESS = "success"

        /**
         * Query name for getCacheBreaker's random value, so repeated calls to the same endpoint
         * carry different URLs.
         */
        private const val _CACHE_BREAKER = "_"

        /**
         * Appends one query parameter per flag in parameters, then builds the URL and returns it
         * as a string. Most values come from the client constants provider; login state and
         * language id come from the user profile provider. Parameters the caller already put on
         * the builder, such as gt or key, stay ahead of these. An empty set returns the builder's
         * URL unchanged. OkHttp percent-encodes each value and adds a null value as a bare name
         * with no equals sign.
         */
        private fun addGenericQueryParameters(builder: okhttp3.HttpUrl.Builder, bundle: Bundle, parameters: EnumSet<ParameterFlags>): String {
            // Source of the device, locale, country, currency, product, version and app details
            // that most flags send.
            val clientConstantsProvider = AppDep.getDep().getClientConstantsProvider()
            // forEach over an EnumSet visits flags in declaration order, not in the order given to
            // EnumSet.of. For example, EnumSet.of(COUNTRY_CC_CODE, GMPID) adds gmpid before cc
            // because GMPID is declared first.
            parameters.forEach { parameter ->
                when (parameter) {
                    ParameterFlags.DEVICE -> builder.addQueryParameter(_DEVICE, clientConstantsProvider.getUserAgent())
                    ParameterFlags.DEVICE_V2 -> builder.addQueryParameter(_DEVICE_V2, clientConstantsProvider.getUserAgent())
                    ParameterFlags.OS -> builder.addQueryParameter(_OS, clientConstantsProvider.getOperatingSystem())
                    ParameterFlags.LANGUAGE_CULTURE_NAME -> builder.addQueryParameter(_LANGUAGE_CULTURE_NAME, clientConstantsProvider.getLanguageCultureName())
                    // The boolean is rendered as the string "true" or "false".
                    ParameterFlags.IS_AUTHENTICATED -> builder.addQueryParameter(_IS_AUTHENTICATED, AppDep.getDep().getUserProfileProvider().isUserAuthenticated().toString())
                    ParameterFlags.VERSION -> builder.addQueryParameter(_VERSION, clientConstantsProvider.getAppVersionName())
                    ParameterFlags.CURRENCY_CODE -> builder.addQueryParameter(_CURRENCY_CODE, AppDep.getDep().getClientConstantsProvider().getCurrencyCode())
                    ParameterFlags.CURRENCY_CODE_V2 -> builder.addQueryParameter(_CURRENCY_CODE_V2, AppDep.getDep().getClientConstantsProvider().getCurrencyCode())
                    // GAME_TOKEN is the only flag that reads the bundle. A missing GAME_TOKEN
                    // entry leaves gameToken in the query without a value.
                    ParameterFlags.GAME_TOKEN -> builder.addQueryParameter(_GAME_TOKEN, bundle.getString("GAME_TOKEN"))
                    ParameterFlags.APKSOURCE -> builder.addQueryParameter(_APK_SOURCE, clientConstantsProvider.getAPKSource())
                    ParameterFlags.APP_VARIANT -> builder.addQueryParameter(_APP_VARIANT, clientConstantsProvider.getAppVariant())
                    ParameterFlags.COUNTRY_CODE -> builder.addQueryParameter(_COUNTRY_CODE, clientConstantsProvider.getCountryCode())
                    ParameterFlags.COUNTRY_CODE_V2 -> builder.addQueryParameter(_COUNTRY_CODE_V2, clientConstantsProvider.getCountryCode())
                    ParameterFlags.COUNTRY_CC_CODE -> builder.addQueryParameter(_COUNTRY_CC_CODE, clientConstantsProvider.getCountryCode())
                    ParameterFlags.LANGUAGE_CODE -> builder.addQueryParameter(_LANGUAGE_CODE, clientConstantsProvider.getLanguageCultureName())
                    // The language id comes from the user profile provider and is converted with
                    // toString, unlike the culture name, which comes from the client constants.
                    ParameterFlags.LANGUAGE_ID -> builder.addQueryParameter(_LANGUAGE_ID, AppDep.getDep().getUserProfileProvider().getLanguageId().toString())
                    ParameterFlags.LANGUAGE_ID_V2 -> builder.addQueryParameter(_LANGUAGE_ID_V2, AppDep.getDep().getUserProfileProvider().getLanguageId().toString())
                    ParameterFlags.IS_LOGGED_IN -> builder.addQueryParameter(_IS_LOGGED_IN, AppDep.getDep().getUserProfileProvider().isUserAuthenticated().toString())
                    ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID -> builder.addQueryParameter(_GAME_MANAGEMENT_PRODUCT_ID, AppDep.getDep().getClientConstantsProvider().getGameManagementProductId())
                    ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2 -> builder.addQueryParameter(_GAME_MANAGEMENT_PRODUCT_ID_V2, AppDep.getDep().getClientConstantsProvider().getGameManagementProductId())
                    ParameterFlags.GMPID -> builder.addQueryParameter(_GMPID, AppDep.getDep().getClientConstantsProvider().getGameManagementProductId())
                    ParameterFlags.PRODUCT_ID -> builder.addQueryParameter(_PRODUCT_ID, clientConstantsProvider.getProductID())
                    ParameterFlags.INCLUDE_BONUS -> builder.addQueryParameter(_INCLUDE_BONUS, _TRUE)
                    ParameterFlags.BECAUSE_YOU_PLAYED_MAX_MAPPINGS -> builder.addQueryParameter(_BECAUSE_YOU_PLAYED_MAX_MAPPINGS, 5.toString())
                }
            }
            // Builds a fresh HttpUrl from the builder; the builder can still be changed afterwards
            // without affecting the returned string.
            return builder.build().toString()
        }

        /**
         * Maps type to one URL and, for POST types, a body, then assembles an OkHttp Request
         * tagged with type and carrying a User-Agent header. Each branch either sets httpUrl to a
         * finished URL string or sets requestBuilder to a builder that is finished after the when.
         * No branch sets both. Any type the when does not list returns null. Values are read from
         * AppDep and the bundle on every call, so nothing is cached between requests.
         */
        @JvmStatic
        fun getRequest(type: ServiceMessageType, bundle: Bundle): okhttp3.Request? {

            // Finished URL string. If it is still null after the when and the builder step, no
            // request is made.
            var httpUrl: String? = null
            // Stays "" for POST types whose branch sets httpUrl directly, so those types post an
            // empty body with no media type. Only requestBuilder branches replace it from the
            // bundle.
            var postContent: String? = ""
            // Stays null unless a requestBuilder branch finds a CONTENT_TYPE entry that parses as
            // a media type.
            var contentType: okhttp3.MediaType? = null
            // Set only by branches whose body comes from the bundle. Each of those types is also
            // listed in requestIsPOST.
            var requestBuilder: okhttp3.HttpUrl.Builder? = null

            when (type) {

                // Builds mem/mars/<offer id> on the members base URL. The OFFER_ID bundle entry is
                // required, because addPathSegment takes a non-null String.
                ServiceMessageType.SERVICE_EVENT_GET_MARS_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseMembersURL(null).toHttpUrl().newBuilder()
                    builder.addPathSegment(_MEM)
                    builder.addPathSegment(_MARS)
                    builder.addPathSegment(bundle.getString(Mars.BundleKey.OFFER_ID.name))

                    httpUrl = builder.build().toString()
                }

                // Net position request on the web product base. It appends a random _ value so
                // that every call has a distinct URL.
                ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_NET_POSITION_SERVICE)
                    builder.addPathSegment(_NET_POSITION_GET)
                    builder.addQueryParameter(_CACHE_BREAKER, getCacheBreaker())

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_NET_POSITION_GAME_CONFIG_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _NET_POSITION_SERVICE, _NET_POSITION_GAME_CONFIG)
                    builder.addQueryParameter(_GT, bundle.getString("GAME_TOKEN"))

                    // The token is already on the URL under gt, and the flags add gmpid before cc
                    // because GMPID is declared first. The query therefore reads
                    // gt=<token>&gmpid=<id>&cc=<country>.
                    var parameterFlags = EnumSet.of(ParameterFlags.COUNTRY_CC_CODE, ParameterFlags.GMPID)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_ROOMS_POLL_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _BINGO_SERVICE, _API, _ROOMS)

                    // This request uses the capitalised parameter names. In declaration order they
                    // come out as CurrencyCode, CountryCode, LanguageCode, IsLoggedIn and
                    // GameManagementProductId, even though they are listed here with CountryCode
                    // first.
                    var parameterFlags = EnumSet.of(ParameterFlags.COUNTRY_CODE, ParameterFlags.CURRENCY_CODE, ParameterFlags.LANGUAGE_CODE,
                        ParameterFlags.IS_LOGGED_IN, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                // Banner lookup for one game on the offers service at banner/game. It sends only
                // the bundle's GAME_TOKEN as gameToken, with no generic flags and no cache
                // breaker.
                ServiceMessageType.SERVICE_EVENT_GET_INCENTIVE_STATUS_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_OFFERS_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_BANNER)
                    builder.addPathSegment(_GAME)

                    val gameToken = bundle.getString("GAME_TOKEN")
                    builder.addQueryParameter(_GAME_TOKEN, gameToken)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_OFFERS_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API, _OFFERS)

                    // Declaration order gives device, os, languageCultureName, languageID,
                    // productId and includeBonus=true. This request uses LANGUAGE_ID (languageID),
                    // while the modal offer requests below use LANGUAGE_ID_V2 (languageId).
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.DEVICE_V2, ParameterFlags.OS, ParameterFlags.INCLUDE_BONUS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                // The responsible gambling limit branches share gamingservices/<limit service>/api
                // from pathBuilder and each adds one endpoint segment.
                ServiceMessageType.SERVICE_EVENT_GET_USER_HAS_ZERO_LIMIT_SET_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _RESPONSIBLE_GAMBLING_LIMIT_SERVICE, _API)
                    builder.addPathSegment(_HAS_ZERO_LIMIT)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_POLLER_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _RESPONSIBLE_GAMBLING_LIMIT_SERVICE, _API)
                    builder.addPathSegment(_GET_LIMIT_BREACH_NOTIFICATIONS)
                    // Of the limit requests, only the notification poller adds a cache breaker.
                    builder.addQueryParameter(_CACHE_BREAKER, getCacheBreaker())

                    httpUrl = builder.build().toString()
                }

                // Despite the GET in its type name, this type is listed in requestIsPOST, so it
                // posts the bundle's CONTENT_BODY.
                ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _RESPONSIBLE_GAMBLING_LIMIT_SERVICE, _API)
                    requestBuilder.addPathSegment(_MARK_LIMIT_BREACH_NOTIFICATIONS_AS_SEEN)
                }

                // Like the seen request, this GET-named type is sent as a POST with the bundle's
                // body.
                ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _RESPONSIBLE_GAMBLING_LIMIT_SERVICE, _API)
                    requestBuilder.addPathSegment(_MARK_LIMIT_BREACH_NOTIFICATIONS_AS_COMPLETE)
                }

                ServiceMessageType.SERVICE_EVENT_GET_USER_LIMITS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _RESPONSIBLE_GAMBLING_LIMIT_SERVICE, _API)
                    builder.addPathSegment(_GET_USER_LIMITS)

                    httpUrl = builder.build().toString()
                }

                // The withholding tax request and both child support requests carry no query
                // parameters.
                ServiceMessageType.SERVICE_EVENT_GET_WITHHOLDING_TAX_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _RESPONSIBLE_GAMBLING_GREECE_SERVICE, _API)
                    builder.addPathSegment(_GET_WITHHOLD_TAXES)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_CHECK_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _NEW_JERSEY_SERVICE, _API)
                    builder.addPathSegment(_CHECK_CHILD_SUPPORT)

                    httpUrl = builder.build().toString()
                }

                // This branch builds a finished URL, but the type is listed in requestIsPOST. It
                // is therefore sent as a POST with an empty body and no media type, and any
                // CONTENT_BODY in the bundle is ignored.
                ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _NEW_JERSEY_SERVICE, _API)
                    builder.addPathSegment(_ACCEPT_CHILD_SUPPORT)

                    httpUrl = builder.build().toString()
                }

                // Plain GET with no query parameters.
                ServiceMessageType.SERVICE_EVENT_GET_DATE_TIME_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _USER_DATA_SERVICE, _API)
                    builder.addPathSegment(_DATETIME)

                    httpUrl = builder.build().toString()
                }

                // Of the session endpoints, only this one has a query. It adds the culture name
                // through getLanguageCultureName instead of the flag set.
                ServiceMessageType.SERVICE_EVENT_GET_SESSION_CHECK_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _SPAIN_SERVICE, _API, _START_SESSION_CHECK)
                    builder.addQueryParameter(_LANGUAGE_CULTURE_NAME, getLanguageCultureName())

                    httpUrl = builder.build().toString()
                }

                // Session start and session update post the bundle's CONTENT_BODY.
                ServiceMessageType.SERVICE_EVENT_POST_SESSION_START_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _SPAIN_SERVICE, _API)
                    requestBuilder.addPathSegment(_START_SESSION)
                }

                // Built as a finished URL but listed in requestIsPOST, so the request posts an
                // empty body with no media type.
                ServiceMessageType.SERVICE_EVENT_POST_SESSION_END_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _SPAIN_SERVICE, _API)
                    builder.addPathSegment(_END_SESSION)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_POST_SESSION_UPDATE_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _SPAIN_SERVICE, _API)
                    requestBuilder.addPathSegment(_UPDATE_SESSION)
                }

                // GET with no cache breaker, unlike the net position and limit notification polls.
                ServiceMessageType.SERVICE_EVENT_GET_SESSION_POLL_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _SPAIN_SERVICE, _API)
                    builder.addPathSegment(_POLL_SESSION)

                    httpUrl = builder.build().toString()
                }

                // The path is added segment by segment on the web product base. The type is a POST
                // type built as a finished URL, so it posts an empty body.
                ServiceMessageType.SERVICE_EVENT_POST_INACTIVITY_CONTINUE_REQ -> {
                    val builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_INACTIVITY_WARNING_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_CONTINUE)

                    httpUrl = builder.build().toString()
                }

                // Plain GET on the inactivity warning service.
                ServiceMessageType.SERVICE_EVENT_GET_CHECK_SESSION_IS_VALID_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _INACTIVITY_WARNING_SERVICE, _API)
                    builder.addPathSegment(_CHECK_SESSION_IS_VALID)
                    httpUrl = builder.build().toString()
                }

                // The details segment is passed to pathBuilder directly instead of being added
                // afterwards; the request is a GET with no query.
                ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_DETAILS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _REALITY_CHECK_SERVICE, _API, _DETAILS)

                    httpUrl = builder.build().toString()
                }

                // Posts an empty body, because the branch sets httpUrl rather than requestBuilder.
                ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_REQ -> {
                    val builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_REALITY_CHECK_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_CONTINUE)

                    httpUrl = builder.build().toString()
                }

                // Also posts an empty body; the bundle's CONTENT_BODY is not read for this type.
                ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _REALITY_CHECK_SERVICE, _API)
                    builder.addPathSegment(_LOGOUT)

                    httpUrl = builder.build().toString()
                }

                // Plain GET for the win and loss figures on the reality check service.
                ServiceMessageType.SERVICE_EVENT_GET_REALITY_CHECK_WIN_LOSS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _REALITY_CHECK_SERVICE, _API)
                    builder.addPathSegment(_WIN_LOSS)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_METHODS_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _AUTHENTICATION_SERVICE, _API, _GET_AUTHENTICATION_METHODS)

                    // countryCode comes from the bundle's COUNTRY_CODE entry, not from the client
                    // constants that the COUNTRY_CODE_V2 flag reads.
                    val countryCode = bundle.getString("COUNTRY_CODE")
                    builder.addQueryParameter(_COUNTRY_CODE_V2, countryCode)

                    // The device parameter carries the utility's device identifier here, not the
                    // user agent that the DEVICE_V2 flag sends under the same name.
                    val device = AppDep.getDep().getUtility().getDeviceIdentifier()
                    builder.addQueryParameter(_DEVICE_V2, device)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_ALT_AUTH_VALIDATION_RULES_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _AUTHENTICATION_SERVICE, _API, _GET_ALT_AUTH_VALIDATION_RULES)

                    // All three values come from the bundle, and any missing entry is added as a
                    // bare name.
                    val deviceId = bundle.getString("DEVICE_ID")
                    builder.addQueryParameter(_DEVICE_ID, deviceId)

                    val authenticationToken = bundle.getString("AUTHENTICATION_TOKEN")
                    builder.addQueryParameter(_AUTHENTICATION_TOKEN, authenticationToken)

                    val authenticationMethod = bundle.getString("AUTHENTICATION_METHOD")
                    builder.addQueryParameter(_AUTHENTICATION_METHOD, authenticationMethod)

                    httpUrl = builder.build().toString()
                }

                // Plain GET that adds the authenticationstate segment after pathBuilder's path.
                ServiceMessageType.SERVICE_EVENT_GET_AUTHENTICATION_STATE_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _AUTHENTICATION_SERVICE, _API)
                    builder.addPathSegment(_AUTHENTICATION_STATE)

                    httpUrl = builder.build().toString()
                }

                // Removing and setting alternative authentication both post the bundle's body to
                // the authentication service.
                ServiceMessageType.SERVICE_EVENT_POST_REMOVE_ALT_AUTH_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _AUTHENTICATION_SERVICE, _API)
                    requestBuilder.addPathSegment(_REMOVE_ALT_AUTH)
                }

                ServiceMessageType.SERVICE_EVENT_POST_SET_ALT_AUTH_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _AUTHENTICATION_SERVICE, _API)
                    requestBuilder.addPathSegment(_SET_ALT_AUTH)
                }

                // The browser geolocation check sits directly under the web product base, outside
                // gamingservices, and posts the bundle's body.
                ServiceMessageType.SERVICE_EVENT_POST_BET365_LOCATION_CHECK_REQ -> {
                    requestBuilder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    requestBuilder.addPathSegment(_BROWSER_GEOLOCATION_API)
                    requestBuilder.addPathSegment(_BROWSER_GEOLOCATION_CHECK)
                }

                ServiceMessageType.SERVICE_EVENT_GET_COUNTRY_ALLOWED_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _NATIVE_APP_SERVICE, _COUNTRY_ALLOWED)

                    // The admin area is added only while the SingleAccountUS feature is enabled.
                    // It comes before the flag parameters and can be an empty string.
                    if (AppDep.getDep().isFeatureEnabled(HardcodedFeaturesProvider.InDevelopmentFeature.SingleAccountUS)) {
                        builder.addQueryParameter(_ADMIN_AREA, getAdminArea())
                    }

                    // Declaration order gives apkSource, variant, countryCode and productId.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.APKSOURCE, ParameterFlags.APP_VARIANT)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_HOLDING_PAGE_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _NATIVE_APP_SERVICE, _HOLDING_PAGE)

                    // Declaration order gives device, os, languageCultureName, version, variant,
                    // countryCode and productId.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.OS, ParameterFlags.DEVICE_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.VERSION, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.APP_VARIANT)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                // The redirection path is spelled out on the web product base, with no query
                // parameters.
                ServiceMessageType.SERVICE_EVENT_GET_REDIRECTION_REQ -> {
                    val builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_NATIVE_APP_SERVICE)
                    builder.addPathSegment(_REDIRECTION)

                    httpUrl = builder.build().toString()
                }

                // Posts the bundle's body to generategamelaunchurl on the game launch service.
                ServiceMessageType.SERVICE_EVENT_POST_GAME_LAUNCH_URL_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _GAME_LAUNCH_SERVICE, _API)
                    requestBuilder.addPathSegment(_GENERATE_GAME_LAUNCH_URL)
                }

                // The claim, acknowledge, cancel and not-interested branches share the offers api
                // path, add one action segment each, and post the bundle's body.
                ServiceMessageType.SERVICE_EVENT_POST_OFFER_CLAIM_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_CLAIM)
                }

                ServiceMessageType.SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_ACKNOWLEDGE)
                }

                ServiceMessageType.SERVICE_EVENT_POST_OFFER_CANCEL_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_CANCEL)
                }

                ServiceMessageType.SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_NOT_INTERESTED)
                }

                // The pregame dialog's offer actions post to the same claim and not-interested paths.
                ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_CLAIM)
                }

                ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_REQ -> {
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_NOT_INTERESTED)
                }

                // The opt-in success and decline branches build their path in a local builder and
                // then hand it over as requestBuilder. From there it is treated like any other
                // requestBuilder branch.
                ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_SUCCESS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _PRIZE_DROP_SERVICE, _API, _OPT_IN)
                    builder.addPathSegment(_SUCCESS)

                    requestBuilder = builder
                }

                ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_DECLINE_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _PRIZE_DROP_SERVICE, _API, _OPT_IN)
                    builder.addPathSegment(_DECLINE)

                    requestBuilder = builder
                }

                ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _PRIZE_DROP_SERVICE, _API, _BANNER_CONTENT)
                    // Declaration order gives currencyCode, Device, os, languageCultureName,
                    // IsAuthenticated, version, variant, countryCode, gameManagementProductId and
                    // productId. The list mixes capitalised and lowercase names.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.DEVICE, ParameterFlags.OS, ParameterFlags.IS_AUTHENTICATED, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.CURRENCY_CODE_V2, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2, ParameterFlags.APP_VARIANT, ParameterFlags.VERSION)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_PRICE_DROP_MODAL_CONTENT_REQ -> {
                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _PRIZE_DROP_SERVICE, _API, _MODALS_CONTENT)
                    // Uses the same ten flags as the banner content request, so both URLs share
                    // the same query and differ only in the last path segment.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.DEVICE, ParameterFlags.OS, ParameterFlags.IS_AUTHENTICATED, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.CURRENCY_CODE_V2, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2, ParameterFlags.APP_VARIANT, ParameterFlags.VERSION)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_UNCLAIMED_OFFERS_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_OFFERS_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_MODALS)
                    builder.addPathSegment(_UNCLAIMED)

                    // Declaration order gives device, os, languageCultureName, languageId,
                    // productId and includeBonus=true.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_ID_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.DEVICE_V2, ParameterFlags.OS, ParameterFlags.INCLUDE_BONUS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_GAME_OFFERS_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_OFFERS_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_MODALS)
                    builder.addPathSegment(_GAME)

                    // The GAME_TOKEN flag reads the bundle's GAME_TOKEN and places gameToken
                    // between languageCultureName and languageId.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.GAME_TOKEN, ParameterFlags.LANGUAGE_ID_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.DEVICE_V2, ParameterFlags.OS, ParameterFlags.INCLUDE_BONUS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_SUBSEQUENT_OFFERS_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_OFFERS_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_MODALS)
                    builder.addPathSegment(_SUBSEQUENT)

                    // Uses the same flags as the game modal request; only the subsequent path
                    // segment differs.
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.GAME_TOKEN, ParameterFlags.LANGUAGE_ID_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.DEVICE_V2, ParameterFlags.OS, ParameterFlags.INCLUDE_BONUS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_USER_DETAILS_REQ -> {
                    var parameterFlags: EnumSet<ParameterFlags>
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_USER_DATA_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_USER)
                    builder.addPathSegment(_DETAILS)

                    // Declaration order puts languageCultureName before productId.
                    parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_USER_UNREAD_MESSAGE_COUNT_REQ -> {
                    var parameterFlags: EnumSet<ParameterFlags>

                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _USER_DATA_SERVICE, _API, _USER)
                    builder.addPathSegment(_UNREAD_MESSAGE_COUNT)

                    // Only productId is added to the query.
                    parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_USER_BALANCES_REQ -> {
                    var parameterFlags: EnumSet<ParameterFlags>

                    var builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _USER_DATA_SERVICE, _API, _USER)
                    builder.addPathSegment(_BALANCES)

                    // Same single productId parameter as the unread message count request.
                    parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_GAMES_ALL_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_GAMES_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_GAMES)
                    builder.addPathSegment(_ALL)

                    // Declaration order gives currencyCode, device, os, languageCultureName,
                    // variant, countryCode and gameManagementProductId.
                    var parameterFlags = EnumSet.of(ParameterFlags.DEVICE_V2, ParameterFlags.OS, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2, ParameterFlags.CURRENCY_CODE_V2, ParameterFlags.APP_VARIANT)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_CATEGORIES_ALL_REQ -> {
                    var builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_GAMES_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_CATEGORIES)
                    builder.addPathSegment(_ALL)

                    // Same set as the games request without device, so the query is currencyCode,
                    // os, languageCultureName, variant, countryCode and gameManagementProductId.
                    var parameterFlags = EnumSet.of(ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2, ParameterFlags.APP_VARIANT, ParameterFlags.OS,ParameterFlags.CURRENCY_CODE_V2)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_TOPICS_GAMES_CONTENT_REQ -> {
                    // The elvis passes "" when the bundle has no URL_FRIENDLY_NAME, so pathBuilder
                    // always receives a non-null last segment.
                    val builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _GAMES_SERVICE, _API, _TOPICS,
                        bundle.getString(TopicsGamesFeed.TopicsGamesConstants.URL_FRIENDLY_NAME) ?: "")

                    val parameterFlags = EnumSet.of(ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2, ParameterFlags.APP_VARIANT, ParameterFlags.OS, ParameterFlags.CURRENCY_CODE_V2)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_CURRENCY_FORMATTING_CONFIG_REG -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _USER_DATA_SERVICE, _API, _CURRENCY_FORMATTING_CONFIG)
                    // Declaration order gives currencyCode, languageCultureName, countryCode and
                    // productId.
                    var parameterFlags = EnumSet.of(ParameterFlags.CURRENCY_CODE_V2, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_FEATURES_ENABLED_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _CONTENT_SERVICE, _API, _CONTENT)
                    builder.addQueryParameter(_KEY, _FEATURE_TOGGLES)

                    // The key is added first and the flags follow in declaration order, giving
                    // key=FeatureToggles&os=…&languageCultureName=…&countryCode=…&productId=….
                    val parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.OS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_CORE_CONTENT_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _CONTENT_SERVICE, _API, _CONTENT)
                    // Same endpoint and flags as the feature toggles request, with CoreContent as
                    // the key.
                    builder.addQueryParameter(_KEY, _CORE_CONTENT)

                    val parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.OS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_LOCALIZED_STRINGS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _CONTENT_SERVICE, _API, _CONTENT)
                    // Same endpoint and flags, with LocalizedStrings as the key.
                    builder.addQueryParameter(_KEY, _LOCALIZED_STRINGS)

                    val parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.OS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_GAMES_HOME_PAGE_CONTENT_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _CONTENT_SERVICE, _API, _CONTENT)
                    // Same endpoint and flags, with HomePage as the key.
                    builder.addQueryParameter(_KEY, _HOME_PAGE)

                    val parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.OS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_LOGOUT_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _AUTHENTICATION_SERVICE, _API, _LOGOUT)
                    // Bundle.getBoolean returns false for a missing key, so each flag is always
                    // sent as "true" or "false". The request itself stays a GET.
                    builder.addQueryParameter(_CLEAR_KEEP_ME_LOGGED_IN, bundle.getBoolean("CLEAR_KEEP_ME_LOGGED_IN").toString())
                    builder.addQueryParameter(_IN_APP_LOGOUT, bundle.getBoolean("IN_APP_LOGOUT").toString())

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_POST_OFFER_OPTIN_REQ -> {
                    // Posts the bundle's body to the offers opt-in path, with no further segment.
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API, _OPT_IN)
                }

                ServiceMessageType.SERVICE_EVENT_POST_PUSH_TOKEN_REQ -> {
                    // The path is spelled out on the web product base under the native app
                    // service, and the request posts the bundle's body.
                    requestBuilder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    requestBuilder.addPathSegment(_GAMING_SERVICES)
                    requestBuilder.addPathSegment(_NATIVE_APP_SERVICE)
                    requestBuilder.addPathSegment(_REGISTER_PUSH_TOKEN)
                }

                ServiceMessageType.SERVICE_EVENT_GET_WAGERING_SUMMARY_DETAILS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _WAGERING_SUMMARY_SERVICE, _API, _DETAILS)
                    // Uses the same flags as the currency formatting request, so the query is
                    // currencyCode, languageCultureName, countryCode and productId.
                    var parameterFlags = EnumSet.of(ParameterFlags.CURRENCY_CODE_V2, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.FREESPINS_CONTENT_REQ -> {
                    val builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _CONTENT_SERVICE, _API, _CONTENT)
                    // Same content endpoint and flags as the other content keys, with TopBanners
                    // as the key.
                    builder.addQueryParameter(_KEY, _TOP_BANNERS)

                    val parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.OS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_GET_FREESPINS_ELIGIBILITY_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API, _CHECKELIGIBILITY)
                    // Bundle.getInt returns 0 for a missing BANNER_TYPE, so offerType is then sent
                    // as "0".
                    builder.addQueryParameter(_OFFER_TYPE, bundle.getInt("BANNER_TYPE").toString())
                    var parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_POST_FREESPINS_CLAIM_REQ -> {
                    // Posts the bundle's body to claimfreespinbanner on the offers service.
                    requestBuilder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _OFFERS_SERVICE, _API)
                    requestBuilder.addPathSegment(_CLAIM_FREE_SPIN_BANNER)
                }

                ServiceMessageType.SERVICE_EVENT_GET_ACTIVITY_REMINDER_DETAILS_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _GERMANY_SERVICE, _API, _ACTIVITY_REMINDER_DETAILS)
                    // Declaration order gives os, languageCultureName, countryCode and productId.
                    val parameterFlags = EnumSet.of(ParameterFlags.PRODUCT_ID, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.OS)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                ServiceMessageType.SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_REQ -> {
                    // The path is spelled out on the web product base. The type is a POST type
                    // built as a finished URL, so it posts an empty body.
                    val builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
                    builder.addPathSegment(_GAMING_SERVICES)
                    builder.addPathSegment(_GERMANY_SERVICE)
                    builder.addPathSegment(_API)
                    builder.addPathSegment(_ACTIVITY_REMINDER_ACKNOWLEDGE)

                    httpUrl = builder.build().toString()
                }

                ServiceMessageType.SERVICE_EVENT_GET_BECAUSE_YOU_PLAYED_REQ -> {
                    val builder: okhttp3.HttpUrl.Builder = GamingServicesRequestBuilder.pathBuilder(_GAMING_SERVICES, _GAMES_SERVICE, _API, _BECAUSE_YOU_PLAYED)
                    // The whole RECENTLY_PLAYED_GAME_TOKENS string goes as one gameToken value,
                    // percent-encoded as given.
                    builder.addQueryParameter(_GAME_TOKEN, bundle.getString("RECENTLY_PLAYED_GAME_TOKENS"))

                    // maxNumberOfMappings=5 is listed first here but comes out last, after
                    // currencyCode, device, os, languageCultureName, variant, countryCode and
                    // gameManagementProductId.
                    var parameterFlags = EnumSet.of(ParameterFlags.BECAUSE_YOU_PLAYED_MAX_MAPPINGS, ParameterFlags.DEVICE_V2, ParameterFlags.OS, ParameterFlags.COUNTRY_CODE_V2, ParameterFlags.LANGUAGE_CULTURE_NAME, ParameterFlags.GAME_MANAGEMENT_PRODUCT_ID_V2, ParameterFlags.CURRENCY_CODE_V2, ParameterFlags.APP_VARIANT)
                    httpUrl = addGenericQueryParameters(builder, bundle, parameterFlags)
                }

                // Unsupported types produce no request
                else -> {}
            }

            // Body and content type of these requests come from the bundle
            if (requestBuilder != null) {

                // Copies the var into a local value for the rest of the block. The !! cannot fail
                // right after the null check.
                val _builder = requestBuilder!!

                val url = _builder.build()
                // Replaces the empty default, so callers of these types must put CONTENT_BODY in
                // the bundle. A missing entry leaves postContent null, and the !! below does not
                // accept null.
                postContent = bundle.getString(CONTENT_BODY)

                val mediaTypeStr = bundle.getString(CONTENT_TYPE)
                // toMediaTypeOrNull yields null for a malformed string, and a missing entry also
                // stays null. Either way the body has no media type.
                contentType = mediaTypeStr?.toMediaTypeOrNull()

                httpUrl = url.toString()
            }

            // No branch matched, so there is nothing to send.
            if (httpUrl == null) {
                return null
            }

            // An OkHttp Request.Builder defaults to GET, so only the requestIsPOST check below
            // changes the method.
            val httpRequestBuilder = okhttp3.Request.Builder()
            httpRequestBuilder.url(httpUrl)
            // Tagging with type lets code that later holds the Request, or its response, recover
            // which message type it was built for.
            httpRequestBuilder.tag(type)
            // Sets the User-Agent header on every request, POST or GET.
            httpRequestBuilder.header(_USER_AGENT, AppDep.getDep().getUtility().getUserAgent())

            // requestIsPOST returns a plain Boolean, so comparing it with true is the same as
            // testing it directly.
            if (requestIsPOST(type) == true) {
                // A null contentType gives a body without a media type. For POST types built from
                // a finished URL, postContent is still "".
                var postRequestBody = postContent!!.toRequestBody(contentType)
                httpRequestBuilder.method("POST", postRequestBody)
            }

            return httpRequestBuilder.build()
        }

        /**
         * Returns the same value the LANGUAGE_CULTURE_NAME flag sends. The session check branch
         * uses it to add the parameter by hand.
         */
        @JvmStatic
        fun getLanguageCultureName(): String {
            return AppDep.getDep().getClientConstantsProvider().getLanguageCultureName()
        }

        /**
         * Creates a new Random on each call and returns a value from 0 to Integer.MAX_VALUE - 1 as
         * a decimal string, such as "183042771". Consecutive calls almost never repeat, which
         * keeps polled URLs distinct.
         */
        @JvmStatic
        fun getCacheBreaker(): String {
            return Random().nextInt(Integer.MAX_VALUE).toString()
        }

        /**
         * Returns the first area of the state that MarketResolver maps the client's admin area to.
         * It returns "" when the client reports the literal text "(null)", in any letter case.
         */
        @JvmStatic
        fun getAdminArea(): String {
            val userAreaCode = AppDep.getDep().getClientConstantsProvider().getAdminArea()

            // mapStates runs before the "(null)" check, so it is called even when its result is
            // discarded.
            val state = MarketResolver.mapStates(userAreaCode)
            return if (userAreaCode.equals("(null)", ignoreCase = true)) ""
            else {
                // For any code other than "(null)", the mapped state's first area, or "" when it
                // has none.
                state.areas.firstOrNull().orEmpty()
            }
        }

        /**
         * Builds an image URL from base by appending experience (skipped when null), then
         * productName, then one final segment that joins product and fileName with no separator.
         * For example, product "slots" and fileName "_pod.png" give the last segment
         * slots_pod.png. A slash inside any value is percent-encoded rather than splitting the
         * path. toHttpUrl throws IllegalArgumentException if base is not an HTTP or HTTPS URL.
         */
        @JvmStatic
        fun getGamePodImageUrl(base: String, experience: String?, productName: String, product: String, fileName: String): String {
            // When base ends in a slash, OkHttp replaces the empty last segment with the first
            // appended one. Bases with and without a trailing slash therefore give the same
            // result.
            val urlBuilder = base.toHttpUrl().newBuilder()

            if (experience != null) {
                urlBuilder.addPathSegment(experience)
            }

            urlBuilder.addPathSegment(productName)
            urlBuilder.addPathSegment(product + fileName)

            return urlBuilder.build().toString()
        }

        /**
         * Decides the method from type alone. Listed types are sent as POST, and every other type
         * stays GET, whatever its name says. Types in the list whose branch sets requestBuilder
         * post the bundle's body, while listed types built from a finished URL post "". A new POST
         * type needs an entry here as well as a branch in getRequest.
         */
        private fun requestIsPOST(type: ServiceMessageType): Boolean {
            return when (type) {
                ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_NOT_INTERESTED_REQ,
                ServiceMessageType.SERVICE_EVENT_PREGAME_DIALOG_OFFERS_ACTION_CLAIM_REQ,
                ServiceMessageType.SERVICE_EVENT_GET_CHILDSUPPORT_ACCEPT_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_FREESPINS_CLAIM_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_SESSION_START_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_SESSION_END_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_SESSION_UPDATE_REQ,
                ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_SEEN_REQ,
                ServiceMessageType.SERVICE_EVENT_GET_ACCOUNT_LIMIT_NOTIFICATION_COMPLETE_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_BET365_LOCATION_CHECK_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_INACTIVITY_CONTINUE_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_CONTINUE_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_REALITY_CHECK_LOGOUT_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_REMOVE_ALT_AUTH_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_SET_ALT_AUTH_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_GAME_LAUNCH_URL_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OFFER_CLAIM_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OFFER_ACKNOWLEDGE_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OFFER_CANCEL_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OFFER_NOT_INTERESTED_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_SUCCESS_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OPT_IN_DECLINE_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_OFFER_OPTIN_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_PUSH_TOKEN_REQ,
                ServiceMessageType.SERVICE_EVENT_POST_ACTIVITY_REMINDER_ACKNOWLEDGE_REQ -> return true
                else -> return false
            }
        }
    }

    /**
     * Reports true to the base class, with no condition.
     */
    override fun isShutdownRequired(): Boolean {
        return true
    }

    /**
     * Takes each pending event with getUiEvent and passes it to the base class overload until
     * hasUIEvents reports none. The condition is rechecked after every event, so events queued
     * during handling are processed in the same call.
     */
    override fun handleIncomingEvents() {
        while (hasUIEvents()) {
            super.handleIncomingEvents(getUiEvent())
        }
    }
}
