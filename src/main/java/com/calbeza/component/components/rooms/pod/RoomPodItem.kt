package com.calbeza.component.components.rooms.pod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.binding.RoomsPodItemBinding

/**
 * One bingo room pod: the rooms_pod_item card with the room's image, name, type, countdown and
 * info rows.
 */
class RoomPodItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RoomsPodItemBinding.inflate(LayoutInflater.from(context), this, true)

    val roomsPodCardView: CardView get() = binding.roomsPodCardView
}
