package com.calbeza.component.components.gameinfo

import android.content.res.Configuration
import android.graphics.LightingColorFilter
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras

import app.ui.binding.GameInfoSubFragmentBinding

import app.eventbus.EventSubscriber

import com.calbeza.component.AppDepComponent
import com.calbeza.component.AttrRes
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.StringResources
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.components.gamepod.GamePodModel
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.GameLauncher
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.interfaces.JackpotProvider2
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.GeoLocationEvent
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UIEventSender
import app.loggedin.UIEventWrapper
import app.uievent.UiEventMessage

import app.control.ControlEvent
import app.failtoload.FailToLoadFragment

import events.UiEventSender
import app.webview.events.WebViewResultEvent

class GameInfoFragment2: BaseFragment2<GameInfoSubFragmentBinding>() {

    companion object {
        /**
         * Falls back to an empty string when the class has no canonical name. The same tag also
         * labels the image-load callback in initImage.
         */
        private val TAG = GameInfoFragment2::class.java.canonicalName ?: ""
        const val BUNDLE_KEY_GAME_INFO_DICTIONARY = "BUNDLE_KEY_GAME_INFO_DICTIONARY"
        /**
         * Width-to-height ratio of the preview image, used only by resizeGameImage.
         */
        private const val ASPECT_RATIO = 1.67f
        /**
         * Message codes for inProgressHandler: SHOW_PROGRESS and HIDE_PROGRESS map to
         * setInProgressVisibility(true) and setInProgressVisibility(false).
         */
        private const val SHOW_PROGRESS = 1
        private const val HIDE_PROGRESS = 2
        /**
         * A new instance is created on each access, so no two fragments share one. Its duration
         * is assigned each time it is returned.
         */
        private val dummyAnimation get() = AlphaAnimation(1f, 1f)

        /**
         * A null gamePod is stored as null, and onCreate then leaves gameModel unassigned.
         */
        private fun getBundleArgs(gamePod: GameDictionary?): Bundle{
            return Bundle().apply { putParcelable(BUNDLE_KEY_GAME_INFO_DICTIONARY, gamePod) }
        }

        @JvmStatic
        fun getInstance(gamePod: GameDictionary?): GameInfoFragment2 {
            return GameInfoFragment2().apply { arguments = getBundleArgs(gamePod) }
        }

        fun getTAG(): String {
            return TAG
        }

    }

    /**
     * Set once in initJackpot and read by updateJackpot on every one-second timer event, so
     * jackpot polling stays off for games without one.
     */
    private var isJackpotEnabled: Boolean = false

    /**
     * Assigned in onCreate only when the argument is non-null. onViewCreated reads it right away,
     * so a fragment built without a game throws UninitializedPropertyAccessException there.
     */
    lateinit var gameModel: GamePodModel

    /**
     * Created in onViewCreated and applied by highlightGamePreviewImage while the preview image is
     * pressed.
     */
    private var lightingColorFilter: LightingColorFilter? = null

    /**
     * The callback returns false, so the message is not reported as handled and
     * Handler.handleMessage still runs after it. Both messages act on the main thread.
     */
    private val inProgressHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        when(message.what){
            SHOW_PROGRESS -> setInProgressVisibility(true)
            HIDE_PROGRESS -> setInProgressVisibility(false)
        }
        false
    })

    /**
     * Reached through inProgressHandler, so it can run after the view is destroyed. The null-view
     * check prevents binding access in that case.
     */
    fun setInProgressVisibility(isVisible: Boolean) {
        // If view is destroyed then do not perform further steps
        if (view == null) {
            return
        }

        // Hide the play button text while the progress bar is shown
        (binding.buttonPlay as AppCompatButton).apply {
            val resolvedColor = ContextCompat.getColor(requireContext(), if (isVisible) {
                android.R.color.transparent
            } else {
                ColorResources.awesome_button_text_color
            })
            setTextColor(resolvedColor)

            // The preview image also acts as a play button, so both are disabled while a launch is
            // in progress to block repeat launches.
            binding.imageViewGamePreview.isEnabled = !isVisible
            isEnabled = !isVisible
        }
        binding.progressBarButtonPlay.apply {
            // Visibility is written only when it actually changes, which avoids needless layout
            // passes from repeated SHOW or HIDE messages.
            if ((visibility == View.VISIBLE) != isVisible) {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): GameInfoSubFragmentBinding {
        return GameInfoSubFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Supplies no extras to the default ViewModel factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Each subscriber only queues its event. The work happens later in uiReadyToBeUpdated, when
     * the base class decides the UI can be updated.
     */
    @EventSubscriber
    fun onEventMessage(uiEventMessage: UiEventMessage?) = addToUIEventQueue(uiEventMessage)

    @EventSubscriber
    fun onEventMessage(geoLocationEvent: GeoLocationEvent<*>) = addToUIEventQueue(geoLocationEvent)

    @EventSubscriber
    fun onEventMessage(event: UIEventWrapper<*>) = addToUIEventQueue(event)

    @EventSubscriber
    fun onEventMessage(event: UIEventSender<*>) = addToUIEventQueue(event)

    /**
     * ControlEvent and UiEventSender are not queued directly. They first go through a game play
     * status check.
     */
    @EventSubscriber
    fun onEventMessage(event: ControlEvent) = addEventIfPreloadingError(event)

    @EventSubscriber
    fun onEventMessage(event: WebViewResultEvent<*>) = addToUIEventQueue(event)

    @EventSubscriber
    fun onEventMessage(event: UiEventSender) = addEventIfPreloadingError(event)

    /**
     * The event is queued only when the reported game play id equals the awaited one and the
     * status is true. Two null ids also count as equal here, because Kotlin's == treats them that
     * way. Otherwise the event is dropped.
     */
    private fun addEventIfPreloadingError(uiEvent: UIEvent){
        AppDepComponent.getComponentDep()
            .orchestratorInterface
            .gamePlayManagerInterface
            .checkGamePlayStatus(object : GameLauncher.GamePlayStatusListener {
                override fun onReceiveGamePlayStatus(
                    gamePlayIdReceived: String?,
                    gamePlayIdWaitingFor: String?,
                    status: Boolean,
                    error: String?
                ) {
                    if (gamePlayIdReceived == gamePlayIdWaitingFor && status) {
                        addToUIEventQueue(uiEvent)
                    }
                }
            })
    }

    /**
     * Rounds the preview image by clipping it to a rounded-rectangle outline. The radius is read
     * from resources on each outline request, and the outline always covers the view's current
     * width and height.
     */
    private fun clipCorners() {
        binding.imageViewGamePreview.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = this@GameInfoFragment2.resources.getDimensionPixelSize(DimenRes.game_info_image_border_radius)
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        radius.toFloat()
                    )
                }
            }
            clipToOutline = true
        }
    }

    private fun getJackpotProvider(): JackpotProvider2 {
        return AppDepComponent
            .getComponentDep()
            .jackpotProvider
            .jackpotsOfGamePodProvider
    }

    private fun hasErrorScreen(): Boolean {
        // Returns false when there is no presentation layer.
        return getPresentationLayer()?.hasErrorScreen(childFragmentManager) ?: false
    }

    /**
     * Removes the child error fragment, for example after a connectivity retry. Nothing happens if
     * there is no error screen or no presentation layer.
     */
    private fun clearErrorScreen(){
        if(hasErrorScreen()){
            val presentationLayer = getPresentationLayer()
            presentationLayer?.getErrorScreenFragment(childFragmentManager)?.also {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
        }
    }

    fun onClickPlayDemo() {
        // The second argument is true for demo mode, while onClickPlay passes false. Both paths
        // also tag the tap for analytics with the same game dictionary.
        getPresentationLayer()?.presentGame(gameModel.gameDictionary,true)
        AppDepComponent.getComponentDep().analyticsHandler.tagGame(
            AnalyticsTags.Events.DEMO_BUTTON_TAPPED.tag,
            gameModel.gameDictionary
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast accepts null, so a missing argument leaves gameModel uninitialized instead of
        // failing here.
        val gamePod = arguments?.getParcelable(BUNDLE_KEY_GAME_INFO_DICTIONARY) as GameDictionary?
        gamePod?.also {
            gameModel = GamePodModel(it)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // On exit inside a parent fragment, run a no-op animation for the medium animation time
        return if (!enter && parentFragment != null) {
            dummyAnimation.apply {
                duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    fun onClickPlay() {
        getPresentationLayer()?.presentGame(gameModel.gameDictionary,false)
        AppDepComponent.getComponentDep().analyticsHandler.tagGame(AnalyticsTags.Events.PLAY_BUTTON_TAPPED.tag, gameModel.gameDictionary)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the launch pipeline state on each resume, because events may have been missed
        // while paused.
        updateProgress()
    }

    fun onTouchGamePreviewImage(imageView: View, event: MotionEvent): Boolean{
        highlightGamePreviewImage(imageView as ImageView, event = event)
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires onClickPlay.
        return false
    }

    private fun highlightGamePreviewImage(view: ImageView, event: MotionEvent){
        val rect = Rect()
        view.getDrawingRect(rect);
        // highlight the image if touched
        if(rect.contains(event.x.toInt(), event.y.toInt()) && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) ) {
            if(view.colorFilter == null) {
                view.colorFilter = lightingColorFilter
            }
        }else if(view.colorFilter != null){
            view.colorFilter = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colors are set before the texts and the image, and they include the jackpot text view.
        updatePragmaticColors()
        binding.textViewGameName.text = gameModel.gameName
        binding.textViewCopyright.text = gameModel.copyright
        initImage()
        initGameInfoItems()

        lightingColorFilter = LightingColorFilter(
            resources.getInteger(IntegerResourceIds.game_pod_lighting_color_multiply),
            resources.getInteger(IntegerResourceIds.game_pod_lighting_color_add)
        )

        initPlayButton()
        initPlayDemoVisibility()
        initJackpot()
    }

    private fun initJackpot() {
        with(gameModel) {
            // The jackpot provider decides using the game id plus the jackpot code, provider
            // region and regulated zone.
            isJackpotEnabled =
                getJackpotProvider().isJackpotEnabled(
                    gameId,
                    Triple(jackpotCode, providerRegionId, regulatedZoneId)
                )
        }
        binding.jackpotsGroup.apply {
            visibility = if(isJackpotEnabled) View.VISIBLE else View.GONE
        }
        updateJackpot()
    }

    private fun initPlayDemoVisibility(){
        binding.buttonPlayDemo.apply {
            // The demo button appears only when the DemoMode regulated feature is on and the user
            // is not authenticated. It is re-evaluated on authentication, geolocation,
            // webview-result and pipeline events.
            visibility = if(AppDepComponent.getComponentDep()
                    .hardcodedFeaturesProvider
                    .isFeatureEnabled(HardcodedFeaturesProvider.RegulatedFeature.DemoMode)
                && !AppDepComponent.getComponentDep().orchestratorInterface.authenticationProviderInterfaceLimited.isAuthenticated()) {
                View.VISIBLE
            }else {
                View.GONE
            }

            setOnClickListener {
                onClickPlayDemo()
            }
        }
    }

    private fun initPlayButton() {
        binding.buttonPlay.setOnClickListener {
            onClickPlay()
        }
    }

    private fun initGameInfoItems() {
        // Rows are added in a fixed order: lines, then volatility (only when the GamesVolatility
        // feature is on), then reels. Empty values add no row.
        initGameInfoItem(gameModel.lines, StringResources.lines)
        if(AppDepComponent.getComponentDep()
                .hardcodedFeaturesProvider
                .isFeatureEnabled(HardcodedFeaturesProvider.ProductFeature.GamesVolatility)) {
            initGameInfoItem(gameModel.volatilityValue, StringResources.volatility)
        }
        initGameInfoItem(gameModel.reels, StringResources.reels)
    }

    private fun initImage() {
        resizeGameImage()
        binding.imageViewGamePreview.apply {
            // When debugName is null, the image callback gets an empty name instead.
            gameModel.loadPodImage(this, callback = ImageProviderInterface.sourceAndTypeCallback(TAG, gameModel.debugName?:""))
            clipCorners()
            // A tap on the image starts the game the same way the Play button does. The touch
            // listener set next only adds the pressed highlight.
            setOnClickListener {
                onClickPlay()
            }
            setOnTouchListener { v, event -> onTouchGamePreviewImage(v, event) }
        }
    }

    private fun initGameInfoItem(data: String?, textRes: Int) {
        // Rows are skipped when the data is null or empty, or when the fragment has no context.
        if (!data.isNullOrEmpty()) {
            context?.let {
                GameInfoItem(it, null, defStyleAttr = AttrRes.GameInfoItemStyle).apply {
                    setText(this@GameInfoFragment2.resources.getString(textRes))
                    setPoints(data)
                    binding.includeGameInfoItemsContainer.lnLayoutGamesInfoItemsContainer.addView(this)
                }
            }
        }
    }

    override fun uiReadyToBeUpdated() {
        // Drains every queued event in one pass. Each event is handled here first, then passed to
        // the base class through super.uiReadyToBeUpdated(uiEvent).
        while(hasUIEvents()) {
            val uiEvent = getUiEvent()
            when (uiEvent.getUIEventType()) {
                UIEventMessageType.WEBVIEW_CLOSE_WITH_RESULT,
                UIEventMessageType.GEOLOCATION_STATUS_UPDATED,
                UIEventMessageType.AUTHENTICATION_STATUS_UPDATED,
                UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_UPDATE -> {
                    initPlayDemoVisibility()
                    updateProgress()
                }
                UIEventMessageType.CONNECTIVITY_FAIL_RETRY -> {
                    clearErrorScreen()
                }
                UIEventMessageType.WEBVIEW_CONNECTIVITY_ERROR -> {
                    // only show the error screen when no game play screen is visible
                    if(!isShowingGamePlayWebViewFragment()) {
                        getPresentationLayer()?.showChildFailToLoad(
                            FailToLoadFragment::class.java,
                            childFragmentManager)
                    }
                }
                UIEventMessageType.ONE_SECOND_TIMER_FIRED -> {
                    updateJackpot()
                }
                else -> {}
            }

            super.uiReadyToBeUpdated(uiEvent)
        }
    }

    private fun isShowingGamePlayWebViewFragment(): Boolean{
        // Returns false when there is no presentation layer or no current game play screen.
        return getPresentationLayer()?.getCurrentGamePlayScreen()?.isVisible?: false
    }

    private fun updateProgress() {
        // Despite its name, isGameReady holds whether the game launch pipeline is in progress.
        // True shows the progress bar and disables play.
        val isGameReady = AppDepComponent.getComponentDep()
            .orchestratorInterface.isGameLaunchPipelineInProgress
        updateInProgressVisibility(isGameReady)
    }

    fun updateInProgressVisibility(isGameReady: Boolean) {
        if (isGameReady) {
            // A pending HIDE is removed so that it cannot override the newer SHOW. HIDE does not
            // remove a pending SHOW, so both are processed in order and the last one wins.
            inProgressHandler.removeMessages(HIDE_PROGRESS)
            inProgressHandler.sendEmptyMessage(SHOW_PROGRESS)
        } else {
            inProgressHandler.sendEmptyMessage(HIDE_PROGRESS)
        }
    }

    private fun resizeGameImage() {
        val params = binding.imageGroup.layoutParams as RelativeLayout.LayoutParams
        val metrics = resources.displayMetrics
        // Example: on a 1080 px wide screen with 24 px padding, width = 1080 - 48 = 1032.
        val width  = metrics.widthPixels - (resources.getDimensionPixelSize(DimenRes.game_info_container_horizontal_padding) * 2)
        // In portrait, the image takes the full width at 1.67 ratio: 1032 / 1.67 = 617.96,
        // truncated to 617. In landscape, the height uses half that width, 516 / 1.67 = 308.98 →
        // 308, and the existing layout width is kept.
        val height = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = width
            (width / ASPECT_RATIO).toInt()
        } else {
            ((width / 2) / ASPECT_RATIO).toInt()
        }
        params.height = height
        binding.imageGroup.layoutParams = params
    }

    private fun updateJackpot() {
        // Runs on init and on each one-second timer event. The included container is checked for
        // null before use.
        if(isJackpotEnabled && binding.includeJackpotContainer != null) {
            binding.includeJackpotContainer.textViewJackpotValue.apply {
                val newText = getJackpotProvider().getJackpot(gameModel.gameId,
                    Triple(gameModel.jackpotCode, gameModel.providerRegionId, gameModel.regulatedZoneId))
                // A null jackpot value hides the text view rather than showing stale text. A later
                // non-null value makes it visible again.
                if(newText != null){
                    text = newText
                    visibility = View.VISIBLE
                }else{
                    visibility = View.GONE
                }
            }
        }
    }

    private fun updatePragmaticColors(){
        // this controls the background colour
        PragmaticBingoLobby.setBingoPragmaticTransparentBackground(binding.root)
        // set the text colours
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, binding.textViewGameName, ColorResources.gameInfoGameNameTextColor)
        PragmaticBingoLobby.setBingoPragmaticTextColour(binding.root.context, binding.includeJackpotContainer.textViewJackpotValue, ColorResources.gameInfoJackpotValueTextColor)
    }
}
