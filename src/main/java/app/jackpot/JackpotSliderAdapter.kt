/*
 * Binds jackpot slider items to jackpot slider view holders, whose inner game pods come from the
 * jackpot delegate. Each holder is notified on attach and detach before the base adapter handles
 * the same event. Game taps are reported under the jackpot banner analytics tag.
 */
package app.jackpot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.analytics.AnalyticsTags
import com.calbeza.component.components.gamepod.GamePodAdapter
import com.calbeza.component.components.jackpot_slider.JackpotSliderViewHolder
import com.calbeza.component.components.slider.SliderAdapter

class JackpotSliderAdapter : SliderAdapter() {
    override val eventTag: String
        get() = AnalyticsTags.Events.JACKPOT_BANNER_GAME_TAPPED.tag

    /**
     * Each call returns a new delegate instance.
     */
    override fun getGamepodAdapterDelegateInstance(): GamePodAdapter = JackpotGamepodAdapterDelegate()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder{
        val viewBinding = JackpotSliderViewHolder.inflateViewBinding(parent)
        return JackpotSliderViewHolder(viewBinding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as JackpotSliderViewHolder).onAttached()
        // The holder's own hook runs before the base adapter's handling. The cast throws if a
        // holder of another type reaches this adapter.
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as JackpotSliderViewHolder).onDetached()
        super.onViewDetachedFromWindow(holder)
    }

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        // Only positions holding a JackpotSliderItem are claimed by this adapter.
        return items[position] is JackpotSliderItem
    }
}
