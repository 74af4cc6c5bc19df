package com.calbeza.component.components.rooms

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import kotlinx.parcelize.Parcelize

/**
 * One bingo room of the rooms poll: its id, name, type, image and current card cost, prize and
 * players.
 */
@Parcelize
data class RoomData(
    val id: Int = 0,
    val name: String? = null,
    val type: String? = null,
    val imagePath: String? = null,
    val cardCost: String? = null,
    val prize: String? = null,
    val players: Int? = null
) : AdapterItem, Parcelable
