/*
 * Supplies jackpot game pods to the slider by inflating the shared game pod layout into a
 * jackpot-specific view holder.
 */
package app.jackpot

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbeza.component.components.gamepod.GamePodAdapter
import app.ui.binding.GamePodBinding

class JackpotGamepodAdapterDelegate : GamePodAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is not attached to the parent here, since attachToParent is false.
        val view = GamePodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JackpotGamepodViewHolder(view)
    }

}
