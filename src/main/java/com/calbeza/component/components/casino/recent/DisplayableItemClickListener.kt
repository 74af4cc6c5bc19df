/*
 * Plays a recent game again when it is tapped. Items that are not games are ignored, and the tap
 * position and arguments are not used.
 */
package com.calbeza.component.components.casino.recent

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.components.gamepod.GameDictionary

/**
 * A tap on a recent game plays it again.
 */
class DisplayableItemClickListener : OnItemClickListener {
    override fun onItemClick(item: AdapterItem, position: Int, args: Bundle?) {
        if (item is GameDictionary) {
            AppDepComponent.getComponentDep().orchestratorInterface.gamePlayManagerInterface.presentGame(item, false)
        }
    }
}
