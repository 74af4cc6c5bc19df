/*
 * Displays one game pod and keeps its jackpot figure current. bind is the entry point: it wraps
 * the item in a GamePodModel, sizes the pod from the tile size and list position, sets title,
 * badges and images, installs click and touch listeners, and starts the jackpot display.
 * initJackpots stores the game id and jackpot key that updateJackpot later reads. Any event-bus
 * event posts JACKPOT_UPDATE to a main-thread handler, which reads the jackpot again. The
 * adapter's attach and detach calls bracket the bus registration, and all pixel sizes come from
 * resources read once in the companion object.
 */
package com.calbeza.component.components.gamepod

import android.graphics.Rect
import android.graphics.LightingColorFilter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GamePodBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.components.rooms.PragmaticBingoLobby
import com.calbeza.component.interfaces.EventBusSubscriber
import com.calbeza.component.interfaces.ImageProviderInterface
import com.calbeza.component.interfaces.JackpotProvider2 as GamePodJackpotProvider
import com.calbeza.component.uiEvents.UIEvent

open class GamePodViewHolder(val binding: GamePodBinding) : RecyclerView.ViewHolder(binding.root),
    EventBusSubscriber {

    private var gameId: Int = 0
    /**
     * Set only in initJackpots; if a JACKPOT_UPDATE were handled before that, reading it would
     * throw.
     */
    private lateinit var jackpotData: Triple<String, Int, Int>
    /**
     * Both colors are resolved once per holder from the context it was created with.
     */
    private val gamePodTextColorNormal = ContextCompat.getColor(binding.root.context, ColorResources.gamePodTextNormal)
    private val gamePodTxtColorSelected = ContextCompat.getColor(binding.root.context, ColorResources.gamePodTextSelected)
    // Jackpot refreshes are posted from event-bus callbacks and applied on the main thread
    private val mainThreadHandler = Handler(Looper.getMainLooper(), Handler.Callback { message: Message ->
        if (message.what == JACKPOT_UPDATE) {
            updateJackpot()
        }
        // The handler reports every message as handled, including ones it ignores.
        true
    })
    /**
     * Each access fetches the dependency again rather than caching it.
     */
    private val imageProvider: ImageProviderInterface
        get() = AppDepComponent.getComponentDep().getImageProviderInterface()

    private val jackpotProvider: GamePodJackpotProvider
        get() = AppDepComponent.getComponentDep().getJackpotProvider().getJackpotsOfGamePodProvider()

    private fun customizeGamePodForElement(gamePodModel: GamePodModel, adapterPosition: Int, itemCount: Int,tileSize: TileSize) {
        // A pod counts as exclusive when it has a non-empty exclusive image path.
        val isExclusive = gamePodModel.exclusiveImagePath.isNotEmpty()
        updateGamePodContainerLayoutParams(tileSize)
        updateGamePodElementLayoutParams(adapterPosition, itemCount)
        binding.gamePodTitleTextView.text = gamePodModel.gameName
        binding.gamePodExclusiveImageView.visibility = if (isExclusive) View.VISIBLE else View.GONE
        // The exclusive badge wins: the new badge shows only for a non-exclusive pod whose isNew
        // is true.
        binding.gamePodNewImageView.visibility = if (isExclusive || !gamePodModel.isNew) View.GONE else View.VISIBLE
        if (isExclusive) initExclusiveImageView(gamePodModel, tileSize)
        initGamePodImageView(gamePodModel)
    }

    /**
     * Percent of the pod height, for example a 200 px pod with a value of 30 gives 200 / 100 * 30
     * = 60 px.
     */
    private fun getExclusiveImageSize(tileSize: TileSize) :Int = (getGamePodHeight(tileSize).div(100f) * EXCLUSIVE_IMAGE_SIZE_PERCENT).toInt()

    private fun highlightGamePod(view: View, motionEvent: MotionEvent) = view.let {
        val rect = Rect()
        it.getDrawingRect(rect)
        // ACTION_DOWN and ACTION_MOVE count as contained only while the pointer is within the
        // view's own bounds.
        val contains = (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) && rect.contains(motionEvent.x.toInt(), motionEvent.y.toInt())
        // The filter is only changed when its presence differs from what the touch calls for, so
        // repeated move events do not reapply it.
        if (contains && binding.gamePodImageView.colorFilter == null) {
            setHighlightGamePod(lightingColorFilter, gamePodTxtColorSelected)
        } else if (!contains && binding.gamePodImageView.colorFilter != null) {
            setHighlightGamePod(null, getGamePodTextColorNormal())
        }
    }

    private fun initExclusiveImageView(gamePodModel: GamePodModel,tileSize: TileSize) {
        // The CDN base and the path are joined with no separator added.
        val imageUrl = AppDepComponent.getComponentDep().getClientConstantsInterface().getCdnUrl() + gamePodModel.exclusiveImagePath
        val exclusiveImageSize = getExclusiveImageSize(tileSize)
        // The existing params are changed in place and assigned back so the view lays itself out
        // again with the new size.
        binding.gamePodExclusiveImageView.layoutParams = binding.gamePodExclusiveImageView.layoutParams.let{
            it.width = exclusiveImageSize
            it.height = exclusiveImageSize
            it
        }
        imageProvider.loadImage(imageUrl, binding.gamePodExclusiveImageView, exclusiveImageSize, exclusiveImageSize,
            ImageProviderInterface.sourceAndTypeCallback(TAG, "$IMAGE_EXCLUSIVE_TYPE:${gamePodModel.debugName}") )
    }

    /**
     * Open hooks from here on let subclasses replace the sizes, margins and normal text color.
     */
    open fun getGamePodHeight(tileSize: TileSize) = if (tileSize == TileSize.Large) gamePodLargeHeight else gamePodHeight

    open fun getGamePodLeftMargin(isFirst: Boolean) = if (isFirst) gamePodFirstItemMargin else gamePodHorizontalGapMargin

    open fun getGamePodRightMargin(isLast: Boolean) = if (isLast) gamePodLastItemMargin else 0

    /**
     * With the bingo app enabled the WhiteFF color is read on every call; otherwise the color
     * cached for this holder is used.
     */
    open fun getGamePodTextColorNormal() = if(PragmaticBingoLobby.isBingoAppEnabled()) itemView.context.getColor(
            ColorResources.WhiteFF) else gamePodTextColorNormal

    open fun getGamePodWidth(tileSize: TileSize) = if (tileSize == TileSize.Large) gamePodLargeWidth else gamePodWidth

    private fun initGamePodImageView(gamePodModel: GamePodModel) = binding.gamePodImageView.let {
        gamePodModel.loadPodImage(it, object : ImageProviderInterface.ImageLoadCallback {
            override fun getMetaData(): Map<String, String> {
                return ImageProviderInterface.sourceAndTypeMetaData(TAG, gamePodModel.debugName)
            }

            override fun onError() {
                binding.gamePodCopyrightTextView.visibility = View.GONE
            }

            override fun onSuccess(drawable: Drawable) {
                binding.gamePodCopyrightTextView.visibility = View.VISIBLE
                binding.gamePodCopyrightTextView.text = gamePodModel.copyright
            }
        })
    }

    open fun initJackpots(gameId: Int, jackpotInfo: Triple<String, Int, Int>) {
        this.gameId = gameId
        jackpotData = jackpotInfo
        when {
            // The jackpot is shown only if the provider enables it for this game id and key;
            // otherwise the bonus text is hidden.
            jackpotProvider.isJackpotEnabled(gameId, jackpotData) -> updateJackpot()
            else -> binding.txtBonusValue.visibility = View.GONE
        }
    }

    @app.eventbus.EventSubscriber
    fun onEventMessage(event: UIEvent<*>) {
        // Every UIEvent, whatever its kind, causes a refresh; sendEmptyMessage lets the bus call
        // this from any thread.
        mainThreadHandler.sendEmptyMessage(JACKPOT_UPDATE)
    }

    open fun onViewAttachedToWindow() {
        register()
    }

    open fun onViewDetachedFromWindow() {
        unregister()
    }

    override fun register() {
        AppDepComponent.getComponentDep().getEventBus().register(this)
    }

    override fun unregister() {
        AppDepComponent.getComponentDep().getEventBus().unregister(this)
    }
    private fun setHighlightGamePod(filter: LightingColorFilter?, textColor: Int) {
        binding.gamePodImageView.colorFilter = filter
        binding.gamePodTitleTextView.setTextColor(textColor)
    }

    open fun updateGamePodContainerLayoutParams(tileSize: TileSize) {
        val layoutParams = binding.gamePodContainer.layoutParams
        layoutParams?.also {
            it.width = getGamePodWidth(tileSize)
            it.height = getGamePodHeight(tileSize)
        }
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let{
            // The top margin is always half the exclusive badge size, even for pods with no badge.
            val newMarginTop = getExclusiveImageSize(tileSize) / 2
            it.setMargins(it.leftMargin, newMarginTop,it.rightMargin,it.bottomMargin)
        }
        binding.gamePodContainer.layoutParams = layoutParams
    }

    open fun updateGamePodElementLayoutParams(adapterPosition: Int, itemCount: Int) {
        // The cast throws if gamePodElement is not laid out by a RecyclerView.
        binding.gamePodElement.layoutParams = (binding.gamePodElement.layoutParams as RecyclerView.LayoutParams).also {
            // With 5 items, position 0 gets the first-item left margin, position 4 gets the
            // last-item right margin, and the rest get the gap on the left and none on the right;
            // a single item gets both edge margins.
            it.leftMargin = getGamePodLeftMargin(adapterPosition == 0)
            it.rightMargin = getGamePodRightMargin(adapterPosition == itemCount - 1)
        }
    }

    private fun updateJackpot() {
        val jackpotAmount = jackpotProvider.getJackpot(gameId, jackpotData)
        // Everything except digits and dots is removed, so "$1,234.50" becomes "1234.50".
        val real: String? = jackpotAmount?.replace(Regex(REGEX_LETTERS), "")
        if (jackpotAmount != null) {
            // A null amount leaves the previous text, but the visibility check below hides it.
            binding.txtBonusValue.text = jackpotAmount
        }
        // Only stripped text exactly equal to "0.00" counts as zero, so "$0.00" is hidden.
        binding.txtBonusValue.visibility = if (jackpotAmount.isNullOrEmpty() || real == ZERO_DOUBLE) View.GONE else View.VISIBLE
    }

    fun bind(gameElement: AdapterItem, listener: View.OnClickListener?, adapterPosition: Int, itemCount: Int,tileSize: TileSize) {
        // The cast holds because GamePodAdapter only claims GameDictionary items.
        val gamePodModel = GamePodModel(gameElement as GameDictionary)
        customizeGamePodForElement(gamePodModel, adapterPosition, itemCount, tileSize)
        binding.gamePodElement.setOnClickListener { view: View ->
            itemView.clearFocus()
            listener?.onClick(view)
        }
        initJackpots(gamePodModel.gameId, Triple(gamePodModel.jackpotCode, gamePodModel.providerRegionId, gamePodModel.regulatedZoneId))
        binding.gamePodElement.setOnTouchListener { v: View, event: MotionEvent ->
            this.highlightGamePod(v, event)
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the highlight.
            false
        }
        // A reused holder may still carry a highlight from a previous touch, so it is reset on
        // every bind.
        setHighlightGamePod(null, getGamePodTextColorNormal())
    }

    companion object {
        private const val JACKPOT_UPDATE = 1
        /**
         * The companion values are read from resources once, the first time the class is used, so
         * AppDepComponent must be ready before the first holder is created.
         */
        private val EXCLUSIVE_IMAGE_SIZE_PERCENT = getInt(IntegerResourceIds.game_pod_exclusive_image_height)
        private val gamePodLargeWidth = getPx(DimenRes.game_pod_large_width)
        private val gamePodLargeHeight = getPx(DimenRes.game_pod_large_height)
        private val gamePodWidth = getPx(DimenRes.game_pod_width)
        private val gamePodHeight = getPx(DimenRes.game_pod_height)
        private val gamePodFirstItemMargin = getPx(DimenRes.game_pod_first_item_margin)
        private val gamePodLastItemMargin = getPx(DimenRes.game_pod_last_item_margin)
        @JvmField
        val gamePodHorizontalGapMargin = getPx(DimenRes.game_pod_horizontal_gap_margin)

        /**
         * One filter instance is shared by every holder.
         */
        private val lightingColorFilter = LightingColorFilter(getInt(IntegerResourceIds.game_pod_lighting_color_multiply), getInt(IntegerResourceIds.game_pod_lighting_color_add))

        private const val IMAGE_EXCLUSIVE_TYPE = "Exclusive Image"

        /**
         * Passed as the source in image-load metadata.
         */
        val TAG = GamePodViewHolder::class.java.canonicalName ?: ""
        private const val REGEX_LETTERS = "[^\\d.]"
        private const val ZERO_DOUBLE = "0.00"

        fun getInt(id: Int) = AppDepComponent.getComponentDep().getResources().getInteger(id)

        @JvmStatic
        fun getPx(dimenRes: Int) =
            AppDepComponent.getComponentDep().getResources().getDimensionPixelSize(dimenRes)
    }
}
