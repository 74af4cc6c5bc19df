/*
 * Drives a horizontally looping promo carousel in a RecyclerView. init wires up an adapter with a
 * virtually endless item count, a layout manager told the real element count, a snap helper and a
 * one-second timer. Each tick raises a counter, and after seven ticks with no touch, more than one
 * real item and accessibility mode off, the row smooth-scrolls one item ahead. Touch and scroll
 * listeners restart the counter when a touch ends, so auto scrolling waits a full interval after
 * the user lets go. onViewRecycled undoes the timer, snap helper and listener registrations made
 * in init.
 */
package com.calbeza.component.components.promo_header

import android.os.Bundle
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.interfaces.OneSecondListener
import com.calbeza.component.utilities.AccessibilityUtils

class PromoHeader(
    private val recyclerViewPromoRow: RecyclerView,
    private val promoHeaderInterface: PromoHeaderDataSource
) : OneSecondListener {

    /**
     * Passes the data source's list through to the adapter and supplies no parameters bundle.
     */
    private val promoHeaderAdapterInterface = object : PromoHeaderAdapterInterface {
        override fun <T> getDataSet(): List<AdapterItem> {
            return promoHeaderInterface.getDataSet()
        }

        override fun getParameters(): Bundle? {
            return null
        }
    }

    private val snapHelper = PromoSnapHelper()
    private var promoHeaderAdapter: PromoHeaderAdapter? = null
    private var promoHeaderLayoutManager: LinearLayoutManager? = null
    /**
     * Ensures the jump to the middle virtual set happens once, on the first non-empty data set.
     */
    private var initialPositionSet = false

    private var userIsTouchingRow = false
    /**
     * Counts one-second ticks since the last auto scroll or the end of the last touch.
     */
    private var timerCount = 0

    // postpones auto scrolling while the user is touching the row
    private val itemTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val touchAction = e.action
            // Any event while the row is untouched, or any down or move while it is touched, marks
            // the row as touched. Only an up, cancel or outside event during a touch clears the
            // flag and restarts the count. Returning false leaves the gesture to the RecyclerView.
            when {
                userIsTouchingRow && (touchAction == MotionEvent.ACTION_UP || touchAction == MotionEvent.ACTION_CANCEL || touchAction == MotionEvent.ACTION_OUTSIDE) -> {
                    userIsTouchingRow = false
                    timerCount = 0
                }
                else -> {
                    userIsTouchingRow = true
                }
            }
            return false
        }
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A scroll that settles while the row is marked touched also ends the touch state and
            // restarts the count.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && userIsTouchingRow) {
                userIsTouchingRow = false
                timerCount = 0
            }
        }
    }

    private fun initAutoScrollPostponer() {
        recyclerViewPromoRow.addOnItemTouchListener(itemTouchListener)
        recyclerViewPromoRow.addOnScrollListener(scrollListener)
    }

    private fun isPromoRecyclerInTouchMode(): Boolean {
        return !recyclerViewPromoRow.isInTouchMode
    }

    override fun eventFired(): Boolean {
        // The pre-increment runs only when the earlier checks pass, so ticks during a touch or
        // with one item are not counted. With two items and no touch, ticks 1 to 6 only raise
        // timerCount and tick 7 scrolls. If accessibility mode blocks the scroll, the counter
        // keeps rising past seven.
        if (!userIsTouchingRow
            && (promoHeaderAdapter?.itemCount ?: 0) > 1
            && ++timerCount >= AUTO_SCROLL_AFTER_SECONDS
            && !AccessibilityUtils.isAccessibilityMode()
            && !isPromoRecyclerInTouchMode()) {
            // Targets the position after the first visible item, or position 0 when no layout
            // manager exists.
            recyclerViewPromoRow.smoothScrollToPosition(promoHeaderLayoutManager?.let { it.findFirstVisibleItemPosition() + 1 } ?: 0)
            timerCount = 0
        }

        return false
    }

    fun init() {
        promoHeaderAdapter = PromoHeaderAdapter(promoHeaderAdapterInterface)
        // The layout manager reports the adapter's real element count, not the virtual
        // Integer.MAX_VALUE count.
        promoHeaderLayoutManager = object : InfiniteScrollLayoutManager(recyclerViewPromoRow.context, RecyclerView.HORIZONTAL, false) {
            override val elementsCount: Int
                get() = promoHeaderAdapter?.realItemCount ?: 0
        }
        recyclerViewPromoRow.layoutManager = promoHeaderLayoutManager
        recyclerViewPromoRow.adapter = promoHeaderAdapter
        // Keeps a multi-touch gesture from being split across the row's child views.
        recyclerViewPromoRow.isMotionEventSplittingEnabled = false
        snapHelper.attachToRecyclerView(recyclerViewPromoRow)
        // Registering with the timer starts the eventFired ticks, and onViewRecycled unregisters
        // it.
        AppDepComponent.getComponentDep().getActivityLifeCycleSafeTimers().registerOneSecondListener(this)
        notifyDataSetChanged()
        initAutoScrollPostponer()
    }

    fun notifyDataSetChanged() {
        promoHeaderAdapter?.let { adapter ->
            adapter.notifyDataSetChanged()
            if (!initialPositionSet) {
                // set the recyclerview's initial position to the start of the middle virtual set
                val realItemCount = adapter.realItemCount
                if (realItemCount != 0) {
                    // With 3 real items, itemCount is 2147483647. 2147483647 / 3 = 715827882, / 2
                    // = 357913941, and * 3 = 1073741823, so the row starts near the middle and can
                    // scroll far both ways. With one item the result is 0.
                    val middleVirtualSetStart = (adapter.itemCount / realItemCount / 2) * realItemCount // get the first index of the middle virtual set
                    recyclerViewPromoRow.scrollToPosition(middleVirtualSetStart)
                    initialPositionSet = true
                }
            }
        }
    }

    fun onInstanceState(
        instanceState: Bundle,
        restore: Boolean
    ) {
        // Restore reloads the data before applying the saved layout state, which then replaces any
        // initial jump. Save stores the layout state under one fixed key.
        if (restore) {
            notifyDataSetChanged()
            promoHeaderLayoutManager?.onRestoreInstanceState(instanceState.getParcelable(BUNDLE_KEY_PROMO_HEADER_LAYOUT_MANAGER_STATE))
        } else {
            instanceState.putParcelable(BUNDLE_KEY_PROMO_HEADER_LAYOUT_MANAGER_STATE, promoHeaderLayoutManager?.onSaveInstanceState())
        }
    }

    fun onViewRecycled() {
        AppDepComponent.getComponentDep().getActivityLifeCycleSafeTimers().unregisterOneSecondListener(this)
        // Passing null detaches the snap helper from the row.
        snapHelper.attachToRecyclerView(null)
        recyclerViewPromoRow.removeOnItemTouchListener(itemTouchListener)
        recyclerViewPromoRow.removeOnScrollListener(scrollListener)
    }

    interface PromoHeaderDataSource {
        fun getDataSet(): List<AdapterItem>
    }

    companion object {
        private const val BUNDLE_KEY_PROMO_HEADER_LAYOUT_MANAGER_STATE = "BUNDLE_KEY_PROMO_HEADER_LAYOUT_MANAGER_STATE"

        /**
         * The number of untouched one-second ticks before an auto scroll.
         */
        private const val AUTO_SCROLL_AFTER_SECONDS: Int = 7
    }
}
