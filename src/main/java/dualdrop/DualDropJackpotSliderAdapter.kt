/*
 * Slider adapter for the dual-drop row. It claims a position only when the item there is a
 * DualDropItem and inflates a jackpot holder for it. Attach and detach are passed to the holder
 * before the base class sees them, so the holder's updates follow its visibility.
 */
package dualdrop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import alrefen.DualDropItem
import alrefen.DualDropJackpotViewHolder
import app.ui.binding.DualDropSliderBinding
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.slider.SliderAdapter

/**
 * The dual-drop row of the home page. A holder listens to the jackpot updates while it is
 * attached.
 */
class DualDropJackpotSliderAdapter : SliderAdapter() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is DualDropItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DualDropJackpotViewHolder(DualDropSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The cast assumes this adapter only receives holders it created; a holder of any other type
     * throws ClassCastException.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as DualDropJackpotViewHolder).onAttached()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as DualDropJackpotViewHolder).onDetached()
        super.onViewDetachedFromWindow(holder)
    }
}
