/*
 * Holds the free spins banner feed, the user's eligibility and claim result, and turns them into a
 * FreeSpinsState plus the texts, images, reel lists and video controls a banner view asks for. Bus
 * subscribers only queue events; handleIncomingEvents later drains the queue and applies them.
 * Content arrival sets the state, preloads images and asks for eligibility, and the eligibility
 * reply sets the state again. A claim tap requests a claim, and the claim reply moves the state to
 * Result on success and tells every attached ViewCallbacks listener. Views attach and detach as
 * listeners, sharing one VideoController whose pause and resume also follow the lifecycle
 * callbacks.
 */
package com.calbeza.component.components.free_spins

import android.text.SpannableString
import android.widget.ImageView
import android.widget.VideoView
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.featured_page.SimpleUIEventMessage
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelView
import com.calbeza.component.components.members_menu.MembersMenuEvent
import com.calbeza.component.enums.LogLevel
import com.calbeza.component.interfaces.ComponentDataProvider
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.providers.BaseProvider
import com.calbeza.component.uiEvents.BottomNavbarEvents
import com.calbeza.component.uiEvents.ContentUIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType
import app.uievent.UiEventMessage
import com.calbeza.component.utilities.patternReplace as bet365PatternReplace
import app.control.ControlEvent
import n4.VideoController
import n4.VideoEvent

/**
 * Acts both as the event-driven provider and as the FreeSpinsView presenter the banner view calls
 * into.
 */
class FreeSpinsBannerProvider: BaseProvider(), FreeSpinsView {

    companion object {
        const val CLAIM_BUTTON = "Claim Button"
        private const val ONE = 1
        private const val ORDER_POSITION = 0
        const val SLOT_MACHINE = "Slot Machine"
        private const val ZERO = 0

        val TAG: String = FreeSpinsBannerProvider::class.java.canonicalName

        /**
         * Read again on every access, and prefixed to every relative path built below (video,
         * pause and play images, fallback image and reel icons).
         */
        val cdnUrl: String
            get() = AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl
    }

    init {
        register()
    }

    // VIDEO CONFIG
    private var videoController: VideoController = VideoController()

    // API RESULTS
    private var claimResult: FreeSpinsClaimResult? = null
    /**
     * Null means there is nothing to show. It is set only from FREESPINS_CONTENT_API, where a feed
     * without a banner node is stored as null, and cleared in shutdownProcess.
     */
    private var content: FreeSpinsItem? = null
    /**
     * Stays empty until an eligibility reply supplies a date. It fills the pattern in
     * getShortNextAttemptText.
     */
    private var claimDate: String = ""
    override fun getNextClaimDate(): String = claimDate
    override fun setNextClaimDate(date: String) { claimDate = date }

    // CONFIG VARIABLES
    private var freeSpinsState: FreeSpinsState = FreeSpinsState.Hidden
    override fun getState(): FreeSpinsState = freeSpinsState
    override fun setState(state: FreeSpinsState) { freeSpinsState = state }
    /**
     * Lets onLifecycleOnResume re-check eligibility just once after a successful claim: it becomes
     * Claimed after that check, and AUTH_LOGGED_OUT puts it back to Unclaimed.
     */
    private var previousClaimState: FreeSpinsState = FreeSpinsState.Unclaimed
    /**
     * Blocks a second claim request while one is in flight. It is cleared when any
     * FREESPINS_CLAIM_API reply is handled, whether or not the claim succeeded.
     */
    private var isRequestingFreeSpins = false
    /**
     * Lets onDetached skip pausing the video when onLifecycleOnPause has already paused it.
     */
    private var isLifecycleOnPauseCalled = false

    // LISTENERS
    private val freeSpinsUpdateListeners: HashSet<FreeSpinsView.ViewCallbacks> = HashSet()

    /**
     * All these subscribers only queue the event. The work happens later, when
     * handleIncomingEvents drains the queue.
     */
    @EventSubscriber
    internal fun onEventMessage(eventMessage: SimpleUIEventMessage<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    internal fun onEventMessage(eventMessage: FreeSpinsEventDispatcher<*>) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    internal fun onEventMessage(eventMessage: UiEventMessage) {
        addToUIEventQueue(eventMessage)
    }

    @EventSubscriber
    internal fun onEventMessage(message: ControlEvent) {
        addToUIEventQueue(message)
    }

    @EventSubscriber
    internal fun onEventMessage(eventMessage: VideoEvent<*>) {
        addToUIEventQueue(eventMessage)
    }

    override fun isShutdownRequired(): Boolean {
        return true
    }

    /**
     * The state is left as it is, but isValid still fails afterwards because the banner check sees
     * null content.
     */
    override fun shutdownProcess() {
        content = null
        claimResult = null
        ContentUIEventMessage(UIEventMessageType.FREESPINS_STATUS_UPDATED)
    }

    override fun initVideo(videoView: VideoView) {
        val backgroundVideoPath = backgroundVideoPath

        // With a null or empty path the controller is never given a URL or the view, so no video
        // is set up.
        if (backgroundVideoPath.isNullOrEmpty().not() ){
            // The feed path is relative, so cdnUrl "X/" with "bg.mp4" gives "X/bg.mp4".
            videoController.setFullVideoUrl(cdnUrl + backgroundVideoPath)
            videoController.setupVideoView(videoView, null)
        }
    }

    /**
     * Every check must pass, in this order: visible state, banner present, standard banner type,
     * usable reels, then user permission.
     */
    override fun isValid(): Boolean {

        if(state == FreeSpinsState.Hidden) return false
        if(content?.banner == null) return false

        if(!validateBannerType()) return false

        if (!validateReelsData()) return false

        if (!validateUser()) return false

        return true
    }

    /**
     * A null list does nothing. A list of fewer than 3 is logged and not added to the view.
     */
    override fun setupReel(reelItems: List<FreeSpinsReelItem>?, reelView: FreeSpinsReelView) {
        var items = reelItems

        items?.let {
            if (it.size < 3) {
                AppDepComponent.getComponentDep().orchestratorInterface.logger
                    .log(LogLevel.ERROR, "SlotMachineReel requires minimum of 3 items", null, null)
                return
            }

            // Shuffle, move the start item into place, then copy the last three items to the front
            items = items?.shuffled()
            // Moves the start item to the second-to-last slot, so it sits after the shuffle in a
            // fixed place.
            items = items?.let { list -> reorderStartItem(list) }
            // Example: [B,D,A,S,C] becomes [A,S,C,B,D,A,S,C], so the list begins and ends with the
            // same three items and grows by 3.
            items = items?.let { list -> mirrorLastThreeItems(list) }

            // The item type is judged from the first item only, and the cast assumes the whole
            // list holds number items.
            if (items?.first() is NumberReelItem) {
                @Suppress("UNCHECKED_CAST")
                items = validateNumberItems(items as List<NumberReelItem>)
            }

            items?.let { list -> reelView.addReelItems(list) }
        }
    }

    override fun getSlotMachineFruitReelItems(): List<FruitReelItem>?
        = content?.banner?.slotMachineFruitReelItems

    override fun getSlotMachineNumberReelItems(): List<NumberReelItem>?
        = content?.banner?.slotMachineNumberReelItems

    /**
     * A missing template gives an empty SpannableString, not null.
     */
    override fun getShortNextAttemptText(): SpannableString
        = SpannableString(
            content?.banner?.shortNextAttemptText?.bet365PatternReplace(nextClaimDate) ?: ""
        )
    override fun getWonValue(): String?
        = claimResult?.spinsWon

    /**
     * Any item that is neither fruit nor number passes a null path to the image provider.
     */
    override fun loadReelImageIntoView(reelItem: FreeSpinsReelItem, view: ImageView, requestWidth: Int, requestHeight: Int) {
        val path = when (reelItem) {
            is FruitReelItem -> getImagePathForReelIcon(reelItem)
            is NumberReelItem -> getImagePathForReelIcon(reelItem)
            else -> null
        }

        imageProvider.loadImageNoAnimation(path, view, requestWidth, requestHeight)
    }

    override fun getTermsAndConditionsText(): String?
        = content?.banner?.termsAndConditionsText

    override fun getTermsAndConditionsLinkText(): String?
        = content?.banner?.termsAndConditionsLinkText

    override fun getTermsAndConditionsLinkUrl(): String?
        = content?.banner?.termsAndConditionsLinkUrl

    override fun getGetSpinsText(): String?
        = content?.banner?.claimButtonText

    override fun getGameTermsText(): String?
        {
            // Null until a claim reply has been stored.
            val claimResult = claimResult ?: return null

            // No spins left gives an empty text rather than the next-attempt message.
            if (claimResult.spinsRemaining == 0)
                return ""

            return content?.banner?.nextAttemptText?.bet365PatternReplace(claimResult.nextClaimDate,
                    claimResult.endDate)
        }

    override fun getAttemptsText(): String?
        {
            val claimResult = claimResult ?: return null

            // Chooses singular or plural: 1 fills attemptRemainingText with "1", 3 fills
            // attemptsRemainingText with "3", and 0 gives "".
            return when (claimResult.spinsRemaining) {
                0 -> ""
                1 -> content?.banner?.attemptRemainingText?.bet365PatternReplace(claimResult.spinsRemaining.toString())
                else -> content?.banner?.attemptsRemainingText?.bet365PatternReplace(claimResult.spinsRemaining.toString())
            }
        }

    override fun getHeaderText(): String?
        = content?.banner?.freeSpinsText

    override fun getWonText(): String?
        = content?.banner?.wonText

    override fun getAdvisoryText(): String?
        = content?.banner?.playNowText

    override fun getDepositText(): String?
        = content?.banner?.depositText

    override fun getLoginText(): String?
        = content?.banner?.loginButtonText

    override fun getTitleText(): String?
        = content?.banner?.title1Text

    override fun getTitle2Text(): String?
        = content?.banner?.title2Text

    override fun getBackgroundVideoPath(): String?
        = content?.banner?.backgroundVideo

    /**
     * Plain string concatenation, so the result is never null even when content is missing.
     */
    override fun getVideoPauseImage(): String?
        = cdnUrl + content?.banner?.videoPauseImage

    override fun getVideoPauseImageAltText(): String?
        = content?.banner?.videoPauseImageAltText.toString()


    override fun getVideoPlayImage(): String?
        = cdnUrl + content?.banner?.videoPlayImage

    override fun getVideoPlayImageAltText(): String?
        = content?.banner?.videoPlayImageAltText.toString()

    override fun getFreeSpinsDisplayableItem(): AdapterItem
        = FreeSpinsDisplayableItem(0)

    override fun getFallbackImagePath(): String?
        {
            return cdnUrl + content?.banner?.backgroundImageUrl.toString()
        }

    override fun setFallbackImage(imageView: ImageView) {
        imageProvider.loadImage(fallbackImagePath, imageView)
    }

    /**
     * With no content or no banner type, the lookup falls back to the standard banner's type.
     */
    override fun getBannerType(): BannerType
        = BannerType.getByType(content?.banner?.bannerType ?: BannerType.BannerStandard.type)

    /**
     * Cleared here so a later onDetached pauses the video again.
     */
    override fun onLifecycleOnResume() {
        isLifecycleOnPauseCalled = false


        // Unclaimed followed by Result means a claim succeeded since the last check. Eligibility
        // is re-requested once, and moving to Claimed stops later resumes from repeating the
        // request.
        if ((previousClaimState == FreeSpinsState.Unclaimed) && (state == FreeSpinsState.Result)) {

            AppDepComponent.getComponentDep().contentProviderInterface
                .requestCheckEligibility(BannerType.BannerStandard)

            previousClaimState = FreeSpinsState.Claimed
        }
    }

    /**
     * Raising the flag tells onDetached that the video is already paused.
     */
    override fun onLifecycleOnPause() {
        videoController.onPause()
        isLifecycleOnPauseCalled = true
    }

    override fun onLifecycleOnDestroy() {
        videoController.onDestroy()
    }

    override fun setPlayButton(view: ImageView) {
        imageProvider.loadImage(videoPlayImage, view)
        view.contentDescription = videoPlayImageAltText
    }

    override fun setPauseButton(view: ImageView) {
        imageProvider.loadImage(videoPauseImage, view)
        view.contentDescription = videoPauseImageAltText
    }

    override fun onClaimClicked(claimSource: String) {
        // Claims are accepted only from Unclaimed and only one at a time. A second tap before the
        // reply does nothing.
        if (state == FreeSpinsState.Unclaimed && !isRequestingFreeSpins) {
            isRequestingFreeSpins = true

            val attributes = HashMap<String, String>()
            attributes[AnalyticsTags.AttributeKeys.CLAIM_SOURCE.key] = claimSource
            AppDepComponent.getComponentDep().analyticsHandler
                .tagEvent(AnalyticsTags.Events.FREESPINS_CLAIM_BANNER_TAPPED.tag, attributes)

            // The reply arrives later as FREESPINS_CLAIM_API through handleIncomingEvents.
            contentProvider.requestClaimFreeSpins(bannerType)
        }
    }

    override fun playOrPauseVideo(): Boolean {
        val wasPlaying = videoController.isPlaying
        if (wasPlaying) {
            videoController.pause()
        } else {
            videoController.start()
        }

        // Returns the state before toggling, so true means the video has just been paused.
        return wasPlaying
    }

    override fun onLoginClicked() {
        AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.authenticate()
    }

    override fun onDepositClicked() {
        MembersMenuEvent(UIEventMessageType.MEMBERS_SHOW_DEPOSIT)
    }

    override fun onTnCsClicked() {
        BottomNavbarEvents(UIEventMessageType.BOTTOM_NAVBAR_SHOW_OFFERS_PAGE, termsAndConditionsLinkUrl)
    }

    override fun onAttached(listener: FreeSpinsView.ViewCallbacks) {
        // A HashSet, so attaching the same listener twice registers it once.
        freeSpinsUpdateListeners.add(listener)
        videoController.onResume(true)
    }

    override fun onDetached(listener: FreeSpinsView.ViewCallbacks) {
        freeSpinsUpdateListeners.remove(listener)

        // Avoids pausing a second time when the lifecycle pause already did it.
        if (!isLifecycleOnPauseCalled)
            videoController.onPause()
    }

    override fun handleIncomingEvents() {
        // Drains every queued event. After the local handling below, each event is also passed to
        // the base class.
        while (hasUIEvents()) {
            val event = getUiEvent()

            when (event.uiEventType) {
                // Logging out also resets previousClaimState, so the next successful claim
                // triggers the resume-time eligibility check again.
                UIEventMessageType.AUTH_LOGGED_OUT -> {
                    state = FreeSpinsState.LoggedOut
                    previousClaimState = FreeSpinsState.Unclaimed

                    ContentUIEventMessage(UIEventMessageType.FREESPINS_STATUS_UPDATED)
                }

                UIEventMessageType.AUTH_SESSION_REQUEST_FINISHED -> {
                    sendRequestCheckEligibility()
                }

                UIEventMessageType.FREESPINS_CONTENT_API -> {
                    // A feed with no banner node is no content: its image paths would be null.
                    content = (event as FreeSpinsEventDispatcher<*>).freeSpinsContent?.takeIf { it.banner != null }
                    // Sets the state from whether there is content and whether the user is logged
                    // in, then may ask for eligibility.
                    processContentUpdate()
                }

                UIEventMessageType.FREESPINS_ELIGIBILITY_API -> {
                    (event as FreeSpinsEventDispatcher<*>).freeSpinsEligibility?.let {
                        updateFreeSpinsEligibility(it)
                    }

                    ContentUIEventMessage(UIEventMessageType.FREESPINS_STATUS_UPDATED)
                }

                UIEventMessageType.GAMES_HOME_PAGE_UPDATED_REQUEST_FREESPINS -> {
                    contentProvider.requestFreeSpinsContent()
                }

                UIEventMessageType.VIDEO_VIEW_CONNECTIVITY_ISSUES -> {
                    handleConnectivityIssues()
                }

                UIEventMessageType.VIDEO_VIEW_VIDEO_INTERRUPTED -> {
                    videoInterrupted()
                }

                UIEventMessageType.VIDEO_VIEW_VIDEO_DID_COMPLETE -> {
                    videoDidComplete()
                }

                UIEventMessageType.VIDEO_VIEW_SHOW_VIDEO -> {
                    // Expects a Float payload. Any other payload type makes this cast throw
                    // ClassCastException.
                    val percentage = (event as VideoEvent<*>).dataObject as Float
                    showVideo(percentage)
                }

                UIEventMessageType.CONNECTIVITY_FAIL_RETRY -> {
                    videoController.restartVideoPlayback()
                }

                UIEventMessageType.FREESPINS_CLAIM_API -> {
                    // The stored result is replaced even when the reply carries none.
                    claimResult = (event as FreeSpinsEventDispatcher<*>).freeSpinsClaim

                    claimResult?.let {
                        // A failed claim leaves the state at Unclaimed, so the user can tap to
                        // claim again.
                        if (it.success)
                            state = FreeSpinsState.Result
                    }

                    // Finished current session
                    isRequestingFreeSpins = false

                    for (listener in freeSpinsUpdateListeners)
                        // Each listener learns whether the claim put the banner into Result.
                        listener.onClaimResult(state == FreeSpinsState.Result)
                }
                else -> {}
            }

            super.handleIncomingEvents(event)
        }

    }

    private fun handleConnectivityIssues() {
        for (listener in freeSpinsUpdateListeners)
            listener.onHandleConnectivityIssues()
    }

    private fun videoInterrupted() {
        for (listener in freeSpinsUpdateListeners)
            listener.onVideoInterrupted()
    }

    private fun videoDidComplete() {
        for (listener in freeSpinsUpdateListeners)
            listener.onVideoDidComplete()
    }

    private fun showVideo(percentage: Float) {
        for (listener in freeSpinsUpdateListeners)
            listener.onShowVideo(percentage, videoController.isPaused)
    }

    private fun processContentUpdate() {

        // Without content the banner is hidden. With content a logged-out user sees LoggedOut, and
        // otherwise the state waits for the eligibility reply.
        if (content == null)
            state = FreeSpinsState.Hidden
        else {

            if (!isAuthenticated())
                state = FreeSpinsState.LoggedOut

            preloadImages()
            sendRequestCheckEligibility()
        }

        ContentUIEventMessage(UIEventMessageType.FREESPINS_STATUS_UPDATED)
    }

    private fun preloadImages() {

        // Fetches the same paths that the later load calls build, so the images are already
        // requested when the views bind.
        imageProvider.fetchImage(fallbackImagePath)
        imageProvider.fetchImage(videoPauseImage)
        imageProvider.fetchImage(videoPlayImage)
        content?.banner?.slotMachineFruitReelItems?.forEach {
            imageProvider.fetchImage(getImagePathForReelIcon(it))
        }
        content?.banner?.slotMachineNumberReelItems?.forEach {
            imageProvider.fetchImage(getImagePathForReelIcon(it))
        }
    }

    private fun sendRequestCheckEligibility() {
        // Eligibility is asked only when a user is logged in and a banner exists. Otherwise the
        // request is skipped silently.
        if (isAuthenticated() && content != null)
            contentProvider.requestCheckEligibility(bannerType)
    }

    private fun updateFreeSpinsEligibility(info: FreeSpinsEligibility) {
        // The first match wins. For example, notMetDeposit true with claimed true gives
        // NotDeposited, and an ineligible or expired offer gives Hidden even if it was claimed.
        state = when {
            info.notMetDeposit -> FreeSpinsState.NotDeposited
            !info.isEligible || info.offerExpired -> FreeSpinsState.Hidden
            info.claimed -> FreeSpinsState.Claimed
            else -> FreeSpinsState.Unclaimed
        }

        nextClaimDate = info.nextClaimDate
    }

    private fun isAuthenticated(): Boolean {
        return AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.isAuthenticated
    }

    /**
     * Builds the path as cdnUrl + reelIconsPath + file name. The number overload below builds it
     * the same way.
     */
    private fun getImagePathForReelIcon(reelItem: FruitReelItem): String =
            cdnUrl + content?.banner?.reelIconsPath + reelItem.imageFileName

    private fun getImagePathForReelIcon(numberItem: NumberReelItem): String =
            cdnUrl + content?.banner?.reelIconsPath + numberItem.imageFileName

    /**
     * Looked up on each use rather than stored in a field.
     */
    private val contentProvider: ComponentDataProvider
        get() = AppDepComponent.getComponentDep().contentProviderInterface

    private val imageProvider: ImageProviderInterface
        get() = AppDepComponent.getComponentDep().imageProviderInterface

    // VALIDATION

    private fun validateBannerType(): Boolean {
        return content?.banner?.bannerType == BannerType.BannerStandard.type
    }

    /**
     * Only the middle items (indices 1 to size-2) are searched. If the first item's id is missing
     * there, a clone is inserted at (size-1)/2. Then the same is done for a different last id, at
     * a position recomputed after the first insert. Example: 8 items puts the first clone at 3,
     * and the now 9 items put the last clone at 4.
     */
    private fun validateNumberItems(numberReelItems: List<NumberReelItem>): List<NumberReelItem> {

        var validatedList = ArrayList(numberReelItems)

        val tempList = ArrayList(numberReelItems.subList(1, validatedList.size - 1))
        val firstItem = validatedList.first()
        val lastItem = validatedList.last()

        // try to add first item -- middle
        if (tempList.find { it.id == firstItem.id } == null) {

            val position = (validatedList.size - 1) / 2

            val itemToAdd = firstItem.clone()

            validatedList.add(position, itemToAdd)
        }

        if (firstItem.id != lastItem.id) {

            if (tempList.find { it.id == lastItem.id } == null) {

                val position = (validatedList.size - 1) / 2

                val itemToAdd = lastItem.clone()

                validatedList.add(position, itemToAdd)
            }
        }

        return validatedList
    }

    private fun mirrorLastThreeItems(items: List<FreeSpinsReelItem>)
    : List<FreeSpinsReelItem> {

        var result = items.toMutableList()
        // Clones keep the end items as separate objects when they are copied to the front, in the
        // same order.
        val threeItems = result.takeLast(3).map{ it.clone() }

        result.addAll(0, threeItems)

        return result
    }

    /**
     * Only the first item flagged as start is moved. Example: removing S from [A,S,B,C,D] leaves 4
     * items, and inserting at index 3 gives [A,B,C,S,D].
     */
    private fun reorderStartItem(items: List<FreeSpinsReelItem>) : List<FreeSpinsReelItem> {

        val startItem = items.firstOrNull { it.isStartItem }

        // Without a start item the error is logged and the order is left as it was.
        if (startItem == null) {
            AppDepComponent.getComponentDep().orchestratorInterface.logger
                .log(LogLevel.ERROR, "SlotMachineReel must contain at least one start item", null, null)
            return items
        }

        val result = items.toMutableList()

        result.remove(startItem)

        val startItemIndex = result.size - 1

        result.add(startItemIndex, startItem)

        return result
    }

    /**
     * Each reel list needs at least 3 items and at least one start item. A missing list counts as
     * size 0 and fails.
     */
    private fun validateReelsData(): Boolean {

        var slotMachineFruitReelItems = content
            ?.banner
            ?.slotMachineFruitReelItems

        // VALIDATION SLOTMACHINE REEL FRUITS ITEMS
        if(slotMachineFruitReelItems?.size ?: 0 < 3) return false

        val startFruitItem = slotMachineFruitReelItems
            ?.firstOrNull { it.isStartItem }

        if (startFruitItem == null) return false

        // VALIDATION SLOTMACHINE REEL NUMBERS ITEMS
        if (content?.banner?.slotMachineNumberReelItems?.size ?: 0 < 3) return false

        val startNumberItem = content?.banner?.slotMachineNumberReelItems
            ?.firstOrNull { it.isStartItem }

        if (startNumberItem == null) return false

        return true
    }

    private fun validateUser(): Boolean {

        // Logged-out users always pass this check. A logged-in user passes only when their profile
        // allows offers content.
        return if (isAuthenticated())
            AppDepComponent.getComponentDep().orchestratorInterface.userProfileProviderInterface.isShowOffersContent
        else
            true
    }
}
