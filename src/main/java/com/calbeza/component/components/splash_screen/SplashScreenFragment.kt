/*
 * Drives a splash screen whose logo, image, message text, spinner and settings button change as
 * events arrive. Events from the bus are queued by addToUIEventQueue, and uiReadyToBeUpdated
 * drains that queue, sending each event type to a handler. Most handlers do not touch views; they
 * add an AnimationRunnable to a queue. processRunnablesQueue runs those runnables one at a time,
 * from onResume and on each ONE_SECOND_TIMER_FIRED event, and only while the fragment is added and
 * not being removed or detached. lastEventMessageType and textHigh are shared by the runnables and
 * saved in onSaveInstanceState, so a restored instance can replay the last state.
 */
package com.calbeza.component.components.splash_screen

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding

import app.ui.binding.CasinoSplashBinding
import app.ui.binding.SplashScreenBinding

import app.eventbus.EventSubscriber

import com.calbeza.component.AppDepComponent
import com.calbeza.component.R
import com.calbeza.component.fragments.BaseBindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.interfaces.UIEvent
import com.calbeza.component.providers.HardcodedFeaturesProvider
import com.calbeza.component.uiEvents.HandleArgumentsEventCompanion
import com.calbeza.component.uiEvents.UIEventMessage
import com.calbeza.component.uiEvents.UIEventMessageType

import app.control.ControlEvent

import events.CachedUiEventMessage
import events.ComponentUiEvent
import statusevents.StatusEvent

import java.util.LinkedList
import java.util.Queue

open class SplashScreenFragment : BaseBindingFragment<ViewBinding>(), FragmentTransitionHandler {
    private var restartedFragment = false // True when previous instance of the fragment was restarted.

    /**
     * Whether the message group sits at its raised position. moveTextUp and moveTextDown only
     * animate when this shows the opposite position, so each shift of diffY is applied once.
     */
    private var textHigh = true

    /**
     * Set in onCreate when the arguments carry a gambling-restricted or location-check-error
     * state. While it is true, onStart and handleArgumentsUpdated skip splashScreenInitialised.
     * onStop clears it, so it only covers the start that follows those arguments.
     */
    private var skipPipeline = false

    /**
     * FIFO of pending view changes. Handlers add at the tail and processRunnablesQueue removes
     * from the head, one per call.
     */
    private val animationRunnables: Queue<AnimationRunnable> = LinkedList()

    /**
     * Captures the event's type and cache tag when it is created. Subclasses do their view work
     * first and then call super.run(), which records the type as the last one shown and drops the
     * event from the cache. For that reason shouldPerformAnimation must be called before
     * super.run().
     */
    abstract inner class AnimationRunnable(uiEventMessage: UIEvent) : Runnable {
        val uiEventMessageType = uiEventMessage.uiEventType
        val uiEventCacheTag = uiEventMessage.uiEventCacheTag

        override fun run() {
            lastEventMessageType = uiEventMessageType

            uiEventCacheTag?.let {
                // remove event from cache
                AppDepComponent.componentDep.eventCacheInterface.removeFromCache(it)
            }
        }

        // Returns false when the requested state is already the last one shown. For example, a
        // second LOCATION_CHECK_IN_PROGRESS runnable, after one has already run, gets false, so
        // the text is placed without animation.
        fun shouldPerformAnimation(uiEventMessageType: UIEventMessageType): Boolean {
            return lastEventMessageType != uiEventMessageType
        }
    }

    /**
     * Starts as INITIAL_DISPLAY, so the first state runnable always compares against that type.
     */
    private var lastEventMessageType: UIEventMessageType? = UIEventMessageType.SPLASH_SCREEN_INITIAL_DISPLAY

    private val rootView: ConstraintLayout
        get() = binding.root.findViewById(R.id.scrollView)

    /**
     * diffY is the resource fraction applied to the screen height. For a plain 10% resource on a
     * display 2000 px tall, diffY is 200 px. The group moves up by diffY only when animation is
     * wanted and it is currently low. textHigh becomes true in every case.
     */
    private fun moveTextUp(shouldAnimate: Boolean) {
        val displayMetrics = AppDepComponent.componentDep.resources.getDisplayMetrics()
        val multiplier = displayMetrics.heightPixels
        val diffY = AppDepComponent.componentDep.resources.getFraction(
                R.fraction.splash_text_anim_diffY, multiplier, 1)
        val textGroup: View = messageGroup
        if (shouldAnimate && !textHigh) {
            textGroup.clearAnimation()
            textGroup.animate().setStartDelay(splashTextAnimStartOffset.toLong()).setDuration(
                    splashTextAnimDuration.toLong()).setInterpolator(AccelerateDecelerateInterpolator()).translationYBy(
                    -diffY).start()
        }
        textHigh = true
    }

    /**
     * Animating from high shifts the group by +diffY with no start delay. In every other case
     * translationY is set to diffY directly, which also places the text of a restored instance
     * whose text was already low.
     */
    private fun moveTextDown(shouldAnimate: Boolean) {
        val displayMetrics = AppDepComponent.componentDep.resources.getDisplayMetrics()
        val multiplier = displayMetrics.heightPixels
        val diffY = AppDepComponent.componentDep.resources.getFraction(
                R.fraction.splash_text_anim_diffY, multiplier, 1)
        val textGroup: View = messageGroup
        if (shouldAnimate && textHigh) {
            textGroup.clearAnimation()
            textGroup.animate().setStartDelay(0).setDuration(
                    splashTextAnimDuration.toLong()).setInterpolator(AccelerateDecelerateInterpolator()).translationYBy(
                    diffY).start()
        } else {
            textGroup.translationY = diffY
        }
        textHigh = false
    }

    /**
     * Handles events queued or sent immediately.
     */
    override fun uiReadyToBeUpdated() {
        // Drains every queued event in one call, so several events that arrive together are all
        // dispatched before the views update.
        while (hasUIEvents()) {
            val uiEvent = uiEvent
            when (uiEvent.uiEventType) {
                // Location check errors and location mode errors share one handler;
                // getTextForMessage then chooses the message from the event's own type.
                UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_ERROR, UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_MODE_ERROR -> animateAsLocationCheckError(
                        uiEvent)
                // The logo animation runs at once instead of being queued as a runnable.
                UIEventMessageType.SPLASH_SCREEN_INITIAL_DISPLAY -> animateLogo()
                // Reality checks restart immediately, while the removal of the fragment waits its
                // turn in the runnable queue.
                UIEventMessageType.SPLASH_SCREEN_COMPLETED -> handleSplashScreenCompleted(
                        uiEvent)
                UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_ALLOWED -> animateAsLocationAllowed(
                        uiEvent)
                UIEventMessageType.SPLASH_SCREEN_ON_GAMBLING_RESTRICTED -> animateAsGamblingRestricted(
                        uiEvent)
                UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_IN_PROGRESS -> animateAsLocationCheckInProgress(
                        uiEvent)
                UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_PERMISSIONS_ERROR -> animateAsLocationPermissionError(
                        uiEvent)
                // Each timer tick runs at most one queued runnable, which spaces the state changes
                // at least one tick apart.
                UIEventMessageType.ONE_SECOND_TIMER_FIRED -> processRunnablesQueue()
                UIEventMessageType.LOCATION_TIMEOUT_DISPLAY -> presentationLayer?.showLocationTimeOutScreen()
                // A timeout retry or a change in location services restarts the splash pipeline.
                UIEventMessageType.LOCATION_TIMEOUT_RETRY, UIEventMessageType.LOCATION_SERVICES_UPDATED -> splashScreenInitialised()
                else -> {}
            }
            // Each event is passed on to the base class after the type-specific handling.
            super.uiReadyToBeUpdated(uiEvent)
        }
    }

    /* Animation Methods */
    private val splashTextAnimDuration: Int
        get() = resources.getInteger(R.integer.splash_text_anim_duration)
    private val splashTextAnimStartOffset: Int
        get() = resources.getInteger(R.integer.splash_text_anim_startOffset)
    private val fadeInAnimDuration: Int
        get() = resources.getInteger(R.integer.image_fade_in_anim_duration)
    private val fadeInStartOffset: Int
        get() = resources.getInteger(R.integer.image_fade_in_anim_startOffset)
    private val fadeOutAnimDuration: Int
        get() = resources.getInteger(R.integer.image_fade_out_anim_duration)

    fun onClickSettings() {
        startSettingsActivity("android.settings.LOCATION_SOURCE_SETTINGS")
    }

    fun onClickAppPermissions() {
        startSettingsActivity("android.settings.APPLICATION_DETAILS_SETTINGS")
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Fades this fragment in and the replaced one out. The zeros mean that popping the back stack
     * plays no animation.
     */
    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        return ft.setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out,
            0, 0)
            .replace(R.id.mainContainer, this, moduleTag)
    }

    /**
     * injectLayout to inject your desired layout code to the parent layout.
     */
    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Both layouts are read through the same view ids below, so each of them must contain
        // those ids.
        return if (isCasinoApp()) {
            CasinoSplashBinding.inflate(inflater, container, false)
        } else {
            SplashScreenBinding.inflate(inflater, container, false)
        }
    }

    /**
     * Called when an event is posted. The event is queued
     */
    @EventSubscriber
    fun onEventMessage(event: UIEventMessage<*>) {
        addToUIEventQueue(event)
    }

    /**
     * Formats formatResId with the string argResId as its argument. The result is also announced,
     * so screen readers report the change.
     */
    fun setTextSwitcherText(formatResId: Int, argResId: Int) {
        val text = getString(formatResId, getString(argResId))
        textSwitcher.setText(text)
        textSwitcher.announceForAccessibility(text)
    }

    /**
     * Every bus event type goes to the same queue, so events are handled in uiReadyToBeUpdated in
     * the order they arrived.
     */
    @EventSubscriber
    fun onEventMessage(event: ControlEvent) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: CachedUiEventMessage<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: ComponentUiEvent<*>) {
        addToUIEventQueue(event)
    }

    @EventSubscriber
    fun onEventMessage(event: StatusEvent<*>) {
        addToUIEventQueue(event)
    }

    fun setTextSwitcherText(text: String) {
        textSwitcher.setText(text)
        textSwitcher.announceForAccessibility(text)
    }

    /**
     * Only adds a runnable; the view work runs later from processRunnablesQueue.
     */
    private fun animateAsGamblingRestricted(uiEventMessage: UIEvent) {
        animationRunnables.add(object : AnimationRunnable(uiEventMessage) {
            override fun run() {
                setGamblingRestrictedWidgets(shouldPerformAnimation(UIEventMessageType.SPLASH_SCREEN_ON_GAMBLING_RESTRICTED))

                super.run()
            }
        })
    }

    /**
     * No shouldPerformAnimation check is made here; the fades run every time this runnable runs.
     */
    private fun animateAsLocationAllowed(uiEventMessage: UIEvent) {
        animationRunnables.add(object : AnimationRunnable(uiEventMessage) {
            override fun run() {
                setGamblingLocationAllowedWidgets()

                super.run()
            }
        })
    }

    /**
     * The animation decision compares against LOCATION_CHECK_ERROR for both error types. The text
     * comes from the captured event's own type.
     */
    private fun animateAsLocationCheckError(uiEventMessage: UIEvent) {
        animationRunnables.add(object : AnimationRunnable(uiEventMessage) {
            override fun run() {
                setLocationCheckErrorViewWidgets(shouldPerformAnimation(
                        UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_ERROR), getTextForMessage(uiEventMessage))

                super.run()
            }
        })
    }

    private fun animateAsLocationCheckInProgress(uiEventMessage: UIEvent) {
        animationRunnables.add(object : AnimationRunnable(uiEventMessage) {
            override fun run() {
                setLocationCheckInProgressWidgets(shouldPerformAnimation(
                        UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_IN_PROGRESS))

                super.run()
            }
        })
    }

    private fun animateAsLocationPermissionError(uiEventMessage: UIEvent) {
        animationRunnables.add(object : AnimationRunnable(uiEventMessage) {
            override fun run() {
                setLocationPermissionErrorViewWidgets(shouldPerformAnimation(
                        UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_PERMISSIONS_ERROR))

                super.run()
            }
        })
    }

    /**
     * Fallback that opens the general settings screen.
     */
    private fun startSettingsActivity() {
        val intent = Intent()
        intent.action = Settings.ACTION_SETTINGS
        startActivity(intent)
    }

    /**
     * For the app-details action the data is a package-scheme URI built from the application id,
     * so settings opens this app's own page. Any ActivityNotFoundException falls back to the
     * general settings screen.
     */
    private fun startSettingsActivity(string: String?) {
        val intent = Intent()
        intent.action = string
        if ("android.settings.APPLICATION_DETAILS_SETTINGS" == string) {
            intent.data = Uri.fromParts(PACKAGE,
                    AppDepComponent.componentDep.dynamicConstantsInterface.getApplicationId(), null)
        }
        try {
            startActivity(intent)
        }
        catch (e:ActivityNotFoundException) {
            startSettingsActivity()
        }
    }

    override fun handleArgumentsUpdated(bundle: Bundle?) {
        super.handleArgumentsUpdated(bundle)

        // Uses the same guard as onStart, so updated arguments restart the pipeline unless an
        // argument-driven error state is showing.
        if (isOrientationCalm() && !skipPipeline) {
            splashScreenInitialised()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        setReceiveEventsInBackground(true)
        super.onCreate(bundle)

        // Phones are locked to portrait.
        if (AppDepComponent.componentDep.utilityInterface.isPhoneDevice()) {
            setSystemOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // Arguments take precedence over saved state. When arguments exist, the saved bundle is
        // ignored and restartedFragment stays false, so the initial display is queued again.
        val arguments = arguments
        when {
            arguments != null -> {
                when {
                    arguments.containsKey(DEMO_ONLY) -> {
                        val messageType = UIEventMessageType.getUIMessageType(
                                arguments.getInt(DEMO_ONLY))

                        // Demo mode builds an event for the given type directly and leaves
                        // skipPipeline unset.
                        ComponentUiEvent(messageType, true)
                    }
                    arguments.containsKey("ERROR_TYPE_GAMBLING_RESTRICTED") -> {
                        skipPipeline = true

                        val messageType = UIEventMessageType.getUIMessageType(arguments.getInt(
                                "ERROR_TYPE_GAMBLING_RESTRICTED"))

                        addToUIEventQueue(
                                HandleArgumentsEventCompanion(messageType))
                    }
                    arguments.containsKey(
                                    UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_ERROR.toString()) -> {
                        skipPipeline = true

                        val messageType: UIEventMessageType =
                            UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_ERROR

                        addToUIEventQueue(
                                HandleArgumentsEventCompanion(messageType))
                    }
                }
            }
            // A fresh creation with no arguments drops any cached ComponentUiEvent, so stale state
            // is not replayed.
            bundle == null -> {
                AppDepComponent.componentDep.eventCacheInterface.removeFromCache(
                        ComponentUiEvent.uiEventCacheTag)
            }
            else -> {
                restartedFragment = true

                // Replays the saved type as a ComponentUiEvent, so the queue rebuilds the last
                // view state.
                lastEventMessageType = UIEventMessageType.getUIMessageType(
                        bundle.getInt(LAST_EVENT_MESSAGE_KEY))

                // Restores textHigh before the replay, so moveTextUp and moveTextDown start from
                // the saved position.
                textHigh = bundle.getBoolean(TEXT_HIGH_KEY)

                lastEventMessageType?.let {
                    onEventMessage(ComponentUiEvent(it, false))
                }
            }
        }

        // A restored instance skips the initial display because the replayed event stands in for
        // it.
        if (!restartedFragment) {
            onEventMessage(ComponentUiEvent(UIEventMessageType.SPLASH_SCREEN_INITIAL_DISPLAY, false))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs one pending runnable on resume, so the first state appears without waiting for a
        // timer tick.
        processRunnablesQueue()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is stored when there is no last type; the enum's int value is what gets stored.
        lastEventMessageType?.let {
            outState.putInt(LAST_EVENT_MESSAGE_KEY, it.value)
        }

        outState.putBoolean(TEXT_HIGH_KEY, textHigh)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        if (isOrientationCalm() && !skipPipeline) {
            splashScreenInitialised()
        }
    }

    override fun onStop() {
        // Cleared before super.onStop(), so the next start runs the pipeline normally.
        skipPipeline = false
        super.onStop()
    }

    @SuppressLint("Deprecation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A ViewSwitcher holds at most two children and setFactory adds two, so any existing
        // children are removed first.
        switcher.run {
            removeAllViews()
            setFactory { // Create a new ImageView set it's properties
                val imageView = ImageView(requireActivity().applicationContext)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                imageView
            }
        }

        // Default button label; the error states replace the label and the click handler later.
        buttonSettings.setText(
                AppDepComponent.componentDep.stringsProvider.getString(
                        "General", "GoToSettings",
                        R.string.go_to_settings))

        textSwitcher.run {
            removeAllViews()
            setFactory { // Create a new TextView styled for the splash messages
                val textView = TextView(requireActivity().applicationContext)
                textView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.splashScreenText))

                // Dimensions come from the fragment's resources, not from the application context
                // used to build the view.
                val fragmentResources = this@SplashScreenFragment.resources
                val textSize = fragmentResources.getDimension(R.dimen.splash_screen_textSize)
                val lineSpacingExtra = fragmentResources.getDimension(
                    R.dimen.splash_screen_lineSpacingExtra)
                // The multiplier is stored as an integer resource and converted to float for
                // setLineSpacing.
                val lineSpacingMultiplier = fragmentResources.getInteger(
                    R.integer.splash_screen_lineSpacingMultiplier)

                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier.toFloat())
                textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE

                textView.isFocusable = true
                textView.isFocusableInTouchMode = false // disabled force focus
                textView
            }
        }
    }

    /**
     * Enforces serial processing of the animation runnables.
     */
    @Synchronized
    fun processRunnablesQueue() {
        // Runs at most one runnable per call. The runnable stays queued while the fragment is not
        // added, is being removed or is detached.
        if (animationRunnables.size > 0 && isRunnableUiStateValidated) {
            animationRunnables.remove().run()
        }
    }

    /**
     * Determines whether or not the UI state is validated for an animation runnable.
     */
    private val isRunnableUiStateValidated: Boolean
        get() = (!isDetached && !isRemoving && isAdded)

    /**
     * This flag chooses the layout, disables animateLogo and enables animateLogoToTop.
     */
    private fun isCasinoApp(): Boolean {
        return AppDepComponent.componentDep.hardcodedFeaturesProvider.isFeatureEnabled(
                HardcodedFeaturesProvider.ProductFeature.CasinoSplash)
    }

    /**
     * Publishes the splash screen initialised event.
     */
    private fun splashScreenInitialised() {
        ComponentUiEvent(UIEventMessageType.SPLASH_SCREEN_INITIALISED, true)
    }

    /**
     * Reality checks restart when the completion event is dispatched. The fragment is removed only
     * when its runnable is reached.
     */
    private fun handleSplashScreenCompleted(uiEventMessage: UIEvent) {
        AppDepComponent.componentDep.orchestratorInterface.getAuthenticationProviderInterfaceLimited().restartRealityChecks()

        animationRunnables.add(object : AnimationRunnable(uiEventMessage) {
            override fun run() {
                presentationLayer?.removeSplashScreenFragment(moduleTag)

                super.run()
            }
        })
    }

    /**
     * Fading in waits for the start offset, then makes the view visible and enabled as the
     * animation begins. Fading out hides the view with GONE and disables it only when the fade
     * ends. A null view does nothing.
     */
    fun setViewAlpha(view: View?, shouldAnimate: Boolean) {
        view?.run {
            (if (shouldAnimate) {
                animate().setStartDelay(
                        fadeInStartOffset.toLong()).setDuration(fadeInAnimDuration.toLong()).alpha(
                        VIEW_ALPHA_VISIBLE).withStartAction {
                    visibility = View.VISIBLE
                    isEnabled = true
                }
            } else {
                animate().setDuration(fadeOutAnimDuration.toLong()).alpha(
                        VIEW_ALPHA_INVISIBLE).withEndAction {
                    visibility = View.GONE
                    isEnabled = false
                }
            }).start()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    public fun adjustTopMarginPercent(image2AdjustTopMargin: View?) {
        // Works on a copy of the root's current constraints and applies it back. With a null view
        // the copy is applied back unchanged.
        val cloneConstraints = ConstraintSet()
        cloneConstraints.clone(rootView)
        image2AdjustTopMargin?.let {
            val targetImage2ID = it.id
            val container4targetImage2ID = rootView.id

            // Adds the constraint when the id has none; top goes to the container's top, and the
            // top-to-bottom and baseline links are cleared.
            cloneConstraints.connect(targetImage2ID, ConstraintSet.TOP, container4targetImage2ID, ConstraintSet.TOP)
        }
        cloneConstraints.applyTo(rootView)
    }

    /**
     * Only runs for the non-casino layout. The same Animation instance is started on both the logo
     * group and the logo image.
     */
    fun animateLogo() {
        val anim = AnimationUtils.loadAnimation(
                AppDepComponent.componentDep.appContext, R.anim.animate_logo)
        if (!isCasinoApp()) {
            logosGroup.startAnimation(anim)
            imageView.startAnimation(anim)
        }
    }

    /**
     * Shows the image and message, hides the spinner and shows the button, which here opens this
     * app's permission page.
     */
    private fun setLocationPermissionErrorViewWidgets(shouldAnimate: Boolean) {
        animateLogoToTop()
        setViewAlpha(switcher, true)
        setViewAlpha(textSwitcher, true)

        setViewAlpha(progressSpinner, false)
        setViewAlpha(buttonSettings, true)
        moveTextUp(shouldAnimate)

        setImageSwitcherImageResource(R.drawable.gambling_checker)

        // When the GeoLocation feature is enabled the message asks for precise location; otherwise
        // it asks for the location permission.
        setTextSwitcherText(
                if (AppDepComponent.componentDep.isFeatureEnabled(
                                HardcodedFeaturesProvider.RegulatedFeature.GeoLocation)) {
                    AppDepComponent.componentDep.stringsProvider.getString(
                            "General",
                            "PleaseEnablePreciseLocation",
                            R.string.please_enable_precise_location)
                } else {
                    AppDepComponent.componentDep.stringsProvider.getString(
                            "General",
                            "PleaseGrantLocationPermission",
                            R.string.please_grant_location_permission)
                })

        with(buttonSettings) {
            setText(AppDepComponent.componentDep.stringsProvider.getString(
                    "General",
                    "GoToAppPermissions", R.string.go_to_app_permissions))

            setOnClickListener { onClickAppPermissions() }
        }
    }

    /**
     * A null text leaves the previous message in place. The button opens the location source
     * settings.
     */
    fun setLocationCheckErrorViewWidgets(shouldAnimate: Boolean, text: String? = null) {
        animateLogoToTop()
        setViewAlpha(switcher, true)
        setViewAlpha(textSwitcher, true)

        setViewAlpha(progressSpinner, false)
        setViewAlpha(buttonSettings, true)
        moveTextUp(shouldAnimate)

        setImageSwitcherImageResource(R.drawable.gambling_checker)

        text?.let { setTextSwitcherText(it) }

        with(buttonSettings) {
            setText(AppDepComponent.componentDep.stringsProvider.getString(
                    "General", "GoToSettings",
                    R.string.go_to_settings))

            setOnClickListener {
                onClickSettings()
            }
        }
    }

    /**
     * Returns null for every type other than the two location errors;
     * setLocationCheckErrorViewWidgets then keeps the current text.
     */
    fun getTextForMessage(uiEventMessage: UIEvent): String? {
        return when (uiEventMessage.uiEventType) {
            UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_CHECK_ERROR -> AppDepComponent.componentDep.stringsProvider.getString(
                    "General",
                    "PleaseEnableLocationSE",
                    R.string.please_enable_location_se)

            UIEventMessageType.SPLASH_SCREEN_ON_LOCATION_MODE_ERROR -> AppDepComponent.componentDep.stringsProvider.getString(
                    "General",
                    "PleaseEnableLocationMethods",
                    R.string.please_enable_locating_methods)

            else -> null
        }
    }

    /**
     * Pins the logos to the top of the container only in the casino layout; otherwise nothing
     * changes.
     */
    private fun animateLogoToTop() {
        if (isCasinoApp()) {
            adjustTopMarginPercent(logosGroup)
            adjustTopMarginPercent(imageView)
        }
    }

    /**
     * The spinner is shown while the image, message and button fade out.
     */
    private fun setGamblingLocationAllowedWidgets() {
        animateLogoToTop()

        setViewAlpha(progressSpinner, true)
        setViewAlpha(buttonSettings, false)
        setViewAlpha(switcher, false)
        setViewAlpha(textSwitcher, false)
    }

    private fun setImageSwitcherImageResource(resId: Int) {
        switcher.setImageResource(resId)
    }

    /**
     * The only state that lowers the message text; it shows the spinner and hides the button.
     */
    private fun setLocationCheckInProgressWidgets(shouldAnimate: Boolean) {
        animateLogoToTop()
        setViewAlpha(switcher, true)
        setViewAlpha(textSwitcher, true)

        setViewAlpha(progressSpinner, true)
        setViewAlpha(buttonSettings, false)
        moveTextDown(shouldAnimate)

        setImageSwitcherImageResource(R.drawable.location_checking)

        setTextSwitcherText(
                AppDepComponent.componentDep.stringsProvider.getString(
                        "General", "WeNeedToCheckYourLoc",
                        R.string.we_need_to_check_your_loc))
    }

    /**
     * Shows the restriction image and message with neither the spinner nor the button.
     */
    private fun setGamblingRestrictedWidgets(shouldAnimate: Boolean) {
        animateLogoToTop()

        setViewAlpha(progressSpinner, false)
        setViewAlpha(buttonSettings, false)
        setViewAlpha(switcher, true)
        setViewAlpha(textSwitcher, true)
        moveTextUp(shouldAnimate)

        setImageSwitcherImageResource(R.drawable.gambling_restricted)

        setTextSwitcherText(AppDepComponent.componentDep.stringsProvider.getString(
                "General",
                "WeBeleiveThatGambling",
                R.string.we_believe_that_gambling_))
    }

    /**
     * Each of these getters runs findViewById on the current binding, so they are valid only while
     * the fragment's view exists.
     */
    var textSwitcher: TextSwitcher
        get() = binding.root.findViewById(R.id.text_switcher)

        set(textSwitcher) {}

    var messageGroup: LinearLayout
        get() = binding.root.findViewById(R.id.viewGroup_messages)

        set(messageGroup) {}

    private val imageView: ImageView
        get() = binding.root.findViewById(R.id.imageViewBet365Logo)

    val logosGroup: ViewGroup
        get() = binding.root.findViewById(R.id.viewGroupLogos)

    var switcher: ImageSwitcher
        get() = binding.root.findViewById(R.id.image_switcher)

        set(imageSwitcher) {}

    val progressSpinner: ProgressBar
        get() = binding.root.findViewById(R.id.progressBarSpinner)

    /**
     * Gets the reference to the settings Button.
     */
    val buttonSettings: Button
        get() = binding.root.findViewById(R.id.button_settings)

    companion object {
        @JvmField
        val TAG = SplashScreenFragment::class.java.canonicalName ?: ""

        // Argument key whose int value names the message type to show in demo mode.
        const val DEMO_ONLY = "DEMO_ONLY"
        private const val TEXT_HIGH_KEY = "TEXT_HIGH_KEY"
        private const val LAST_EVENT_MESSAGE_KEY = "LAST_EVENT_MESSAGE_KEY"
        // URI scheme used for the app-details settings intent.
        private const val PACKAGE = "package"
        private const val VIEW_ALPHA_INVISIBLE = 0f
        private const val VIEW_ALPHA_VISIBLE = 1f

        /** The app permissions button's click, as the shared click dispatcher calls it. */
        @JvmStatic
        fun handleAppPermissionsClick(fragment: SplashScreenFragment, view: View) = fragment.onClickAppPermissions()

        /** The location settings button's click, as the shared click dispatcher calls it. */
        @JvmStatic
        fun handleSettingsClick(fragment: SplashScreenFragment, view: View) = fragment.onClickSettings()
    }
}
