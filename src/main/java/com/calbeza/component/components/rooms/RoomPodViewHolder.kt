/*
 * Binds one RoomData to a pod by looking up each child view by id inside binding.roomPodItem and
 * filling it. A view that is not found is skipped through the safe call. The image loads from the
 * CDN base URL plus the room's imagePath. The click listener asks the game play manager to present
 * the bingo lobby by its token. Nothing is cached between binds.
 */
package com.calbeza.component.components.rooms

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BingoRoomBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.ViewIds
import com.calbeza.component.interfaces.ImageProviderInterface

/**
 * One bingo room pod: name, type, image, card cost, prize and players. A tap opens the bingo
 * lobby, where the rooms are played.
 */
class RoomPodViewHolder(val binding: BingoRoomBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(roomData: RoomData) {
        with(binding.roomPodItem) {
            findViewById<TextView>(ViewIds.textViewRoomName)?.text = roomData.name
            findViewById<TextView>(ViewIds.textViewRoomType)?.text = roomData.type
            findViewById<TextView>(ViewIds.cardCostTextViewInfoPod)?.text = roomData.cardCost
            findViewById<TextView>(ViewIds.gamePrizeTextViewInfoPod)?.text = roomData.prize
            // A null player count shows an empty string rather than the text null.
            findViewById<TextView>(ViewIds.playersInRoomTextViewInfoPod)?.text = roomData.players?.toString() ?: ""
            findViewById<ImageView>(ViewIds.roomsPodImageView)?.let { imageView ->
                roomData.imagePath?.let {
                    AppDepComponent.getComponentDep().imageProviderInterface.loadImage(
                        AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl + it,
                        DrawableResourceIds.pod_border,
                        imageView,
                        ImageProviderInterface.sourceAndTypeCallback(TAG, roomData.name ?: "")
                    )
                }
            }
            // The room itself is not passed on: every pod presents the same lobby token, with
            // false as the second argument.
            setOnClickListener {
                AppDepComponent.getComponentDep().orchestratorInterface.gamePlayManagerInterface
                    .presentGame(GamePlayRequest(PragmaticBingoLobby.lobbyGameToken), false)
            }
        }
    }

    /**
     * A pod shows the last polled values and runs nothing of its own while attached.
     */
    fun onAttached() {}

    fun onDetached() {}

    companion object {
        val TAG: String = RoomPodViewHolder::class.java.canonicalName ?: ""
    }
}
