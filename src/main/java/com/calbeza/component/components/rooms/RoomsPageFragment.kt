/*
 * Shows the bingo rooms as a grid of room pods, or an error title and description in their place.
 * Room items come from roomsProvider and are drawn by a PageRecyclerAdapter holding one
 * size-adjusting RoomDataDelegate. onViewCreated reads the column count, builds the grid, wires
 * the header play button and then shows any poller error already stored. Later changes arrive as
 * RoomsUIEvent messages: onEventMessage queues them and uiReadyToBeUpdated drains them, switching
 * between the grid and the error views.
 */
package com.calbeza.component.components.rooms

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RoomsPageBinding
import app.eventbus.EventSubscriber
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.DimenRes
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.IntegerResourceIds
import com.calbeza.component.StringResources
import com.calbeza.component.ViewIds
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.PageRecyclerAdapter
import com.calbeza.component.adapter_framework.ViewHolderType
import com.calbeza.component.fragments.BaseFragment2
import com.calbeza.component.interfaces.FragmentTransitionHandler
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.uiEvents.UiEventDispatcher

class RoomsPageFragment : BaseFragment2<RoomsPageBinding>(), FragmentTransitionHandler {

    companion object {
        val TAG: String = RoomsPageFragment::class.java.canonicalName
    }

    /**
     * Columns per grid row. It stays 0 until initView reads the resource, and GridLayoutManager
     * rejects a span count below 1, so getGridLayoutManager must not run earlier.
     */
    private var columns: Int = 0

    /**
     * Read from the dependency component on every access rather than cached, so the adapter, the
     * decoration and the error check all use the provider it holds at that moment.
     */
    private val roomsProvider: RoomsDataSource
        get() {
            return AppDepComponent.getComponentDep().roomsProvider
        }

    /**
     * The data set is roomDataList as returned on each call, the parameters bundle is a new empty
     * one each time, and no click listener is passed.
     */
    private val recyclerAdapter: PageRecyclerAdapter = PageRecyclerAdapter(object : DataSetProvider {
        override fun <T> getDataSet(): List<AdapterItem> = roomsProvider.roomDataList

        override fun getParameters(): Bundle = Bundle()
    }, null).apply {
        // Registered with size adjustment on, so each bound pod takes its width from the screen
        // width split by the column count.
        delegatesManager.addDelegate(ViewHolderType.BINGO_ROOM, RoomDataDelegate(true))
        // Runs at construction, before any RecyclerView is attached; initRecyclerView notifies
        // again once the adapter is set.
        notifyDataSetChanged()
    }

    init {
        // Set in the initializer, so the flag is in place before any lifecycle callback of the
        // base class runs.
        setRegisterForEvents(true)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectLayout(inflater: LayoutInflater, parent: ViewGroup?): RoomsPageBinding {
        return RoomsPageBinding.inflate(inflater, parent, false)
    }

    override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction {
        // The rooms-tab navbar event is created only after the transaction commits, that is, once
        // this fragment has replaced the child container.
        ft.runOnCommit {
            UiEventDispatcher(UIEventMessageType.BOTTOM_NAVBAR_SELECT_ROOMS_TAB)
        }
        return ft.replace(ViewIds.homeScreenChildContainer, this, TAG)
    }

    private fun checkForError() {
        val error: String? = roomsProvider.roomsPollerError
        // A null error leaves the page unchanged. Only the exact value "unsupported_currency"
        // selects the currency messages; any other non-null value selects the generic unavailable
        // messages.
        error?.apply {
            handleRoomsDataError("unsupported_currency" == this)
        }
    }

    private fun getGridLayoutManager(): GridLayoutManager {
        return object : GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                var nextFocus = super.onInterceptFocusSearch(focused, direction)

                // With a single item, forward focus moves down instead
                if (recyclerAdapter.getItemCount() == 1 && direction == View.FOCUS_FORWARD) {
                    val down: View? = focused.focusSearch(View.FOCUS_DOWN)
                    // If nothing lies below the focused view, the default search result is kept.
                    if (down != null) {
                        nextFocus = down
                    }
                }
                return nextFocus
            }
        }
    }

    private fun getGridSpacingDecor(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)

                outRect.apply {
                    // Every pod gets the item margin as its top and bottom offset.
                    parent.resources.getDimensionPixelSize(DimenRes.rooms_pod_info_item_margin).also {
                        top = it
                        bottom = it
                    }
                    // The last item's bottom offset is replaced by the bottom navigation height
                    // rather than added to the margin.
                    if(itemPosition == roomsProvider.roomDataList.size - 1) {
                        parent.resources.getDimensionPixelSize(DimenRes.rooms_page_bottom_navigation_height).also {
                            bottom = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks one of two title and description pairs and hands them to initErrorPage, which swaps
     * the grid for the error views.
     */
    private fun handleRoomsDataError(isUnsupportedCurrency: Boolean) {
        var errorTitle: String
        var errorDescription: String
        if (isUnsupportedCurrency) {
            errorTitle = getString(StringResources.rooms_currency_not_supported)
            errorDescription = getString(StringResources.rooms_restrictions_apply)
        } else {
            errorTitle = getString(StringResources.rooms_not_available)
            errorDescription = getString(StringResources.rooms_back_shortly)
        }

        initErrorPage(errorTitle, errorDescription)
    }

    private fun handleRoomsDataUpdated(roomRemovedCount: Int) {
        // Any error view is cleared first, because an update means there is room data to show.
        removeError()

        // Example: with an item count of 3 and 2 removals, position 0 is reported removed twice
        // and then positions 0, 1 and 2 are reported changed, so every remaining pod rebinds.
        if (roomRemovedCount > 0) {
            val size = recyclerAdapter.getItemCount()
            for (i in 0..<roomRemovedCount) {
                recyclerAdapter.notifyItemRemoved(0)
            }

            for (i in 0..<size) {
                recyclerAdapter.notifyItemChanged(i)
            }

        } else {
            // With nothing removed, a full refresh covers added and changed rooms.
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    private fun initErrorPage(errorTitle: String, errorDescription: String) {

        getBinding().apply {
            // Both the grid and the sort header are hidden, so only the error texts remain;
            // removeError reverses each of these four visibility changes.
            roomsPageGridRecycler.setVisibility(View.GONE)
            roomsPageSortHeader.root.setVisibility(View.GONE)

            textViewErrorTitle.apply {
                setVisibility(View.VISIBLE)
                text = errorTitle
            }

            textViewErrorDescription.apply {
                setVisibility(View.VISIBLE)
                text = errorDescription
            }
        }
    }

    private fun initRecyclerView() {
        val gridLayoutManager: GridLayoutManager = getGridLayoutManager()
        val gridSpacingDecor: RecyclerView.ItemDecoration = getGridSpacingDecor()

        getBinding().roomsPageGridRecycler.apply {
            adapter = recyclerAdapter
            removeItemDecoration(gridSpacingDecor)
            addItemDecoration(gridSpacingDecor)
            // The layout manager carries the column count that initView read before calling this.
            layoutManager = gridLayoutManager
        }
        recyclerAdapter.notifyDataSetChanged()
    }

    private fun initRoomsHeader() {
        getBinding().roomsPageSortHeader.apply {
            headerPlayButton.setOnClickListener(playBtnOnClickListener())
            // The sorting controls are hidden, so the play button is the only active control in
            // the header.
            sortingGroup.setVisibility(View.GONE)
        }
    }

    private fun initView() {
        // Must be set before initRecyclerView, whose layout manager uses this value as its span
        // count.
        columns = getResources().getInteger(IntegerResourceIds.rooms_page_row_pods_number)

        initRecyclerView()
        initRoomsHeader()
        // Runs last, so an error already stored by the poller replaces the freshly built grid with
        // the error views.
        checkForError()
    }

    private fun playBtnOnClickListener(): View.OnClickListener {
        return View.OnClickListener {
            GamePlayRequest().apply {
                gameToken = PragmaticBingoLobby.Companion.lobbyGameToken
                startsImmediately = false

            }.run {
                AppDepComponent.getComponentDep().orchestratorInterface.gamePlayManagerInterface.presentGame(this, false)
            }
        }
    }


    private fun removeError() {
        getBinding().apply {
            textViewErrorTitle.visibility = View.GONE
            textViewErrorDescription.visibility = View.GONE
            roomsPageGridRecycler.visibility = View.VISIBLE
            roomsPageSortHeader.root.visibility = View.VISIBLE
        }
    }

    /**
     * A selected button shows the plain chevron, an unselected one the white chevron.
     */
    private fun setSortBtnDrawableEnd(button: AppCompatButton) {
        button.apply {
            val resId: Int =
                if (isSelected) DrawableResourceIds.ic_dropdown_chevron else DrawableResourceIds.ic_dropdown_chevron_white
            setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        }
    }

    private fun setSortBtnTextColor(button: AppCompatButton) {
        val resId: Int =
            if (button.isSelected) ColorResources.Green28FFBB else ColorResources.WhiteFF
        button.setTextColor(button.context.getColor(resId))
    }

    private fun sortBtnOnClickListener(): View.OnClickListener {
        return View.OnClickListener {
            getBinding().roomsPageSortHeader.sortSpinnerButton.apply {
                // Selection is toggled first, so the drawable and colour that follow match the new
                // state.
                isSelected = !isSelected
                setSortBtnDrawableEnd(this)
                setSortBtnTextColor(this)
            }
        }
    }

    @EventSubscriber
    fun onEventMessage(event: RoomsUIEvent<*>) {
        // Events are only queued here; the work happens later in uiReadyToBeUpdated.
        addToUIEventQueue(event)
    }

    override fun onPause() {
        if (PragmaticBingoLobby.Companion.isBingoAppEnabled()) {
            RoomsUiEventDispatcher.invoke(UIEventMessageType.ROOMS_UI_PAUSED)
        }
        super.onPause()
    }

    override fun onResume() {
        if (PragmaticBingoLobby.Companion.isBingoAppEnabled()) {
            RoomsUiEventDispatcher.invoke(UIEventMessageType.ROOMS_UI_RESUMED)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads the binding, so it runs after the base onViewCreated.
        initView()
    }

    override fun uiReadyToBeUpdated() {
        // Drains the whole queue in order. Data updates and failures are handled here, and every
        // other event type goes to the base overload.
        while (hasUIEvents()) {
            val uiEvent = getUiEvent()
            when (uiEvent.uiEventType) {
                UIEventMessageType.ROOMS_DATA_UPDATED -> {
                    // The casts on these two branches rely on these event types being delivered as
                    // RoomsUIEvent.
                    handleRoomsDataUpdated((uiEvent as RoomsUIEvent<*>).removedCount())
                }

                UIEventMessageType.ROOMS_DATA_FAILURE -> {
                    handleRoomsDataError((uiEvent as RoomsUIEvent<*>).isUnsupportedCurrencyError)
                }

                else -> {
                    uiReadyToBeUpdated(uiEvent)
                }
            }
        }
    }
}
