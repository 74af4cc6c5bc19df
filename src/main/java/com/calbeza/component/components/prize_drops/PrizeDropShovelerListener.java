/*
 * Callback contract that hands an updated shoveler response, declared non-null, to a registered
 * receiver.
 */
package com.calbeza.component.components.prize_drops;

import prizedrops.PrizeDropShovelerResponse;

import org.jetbrains.annotations.NotNull;

public interface PrizeDropShovelerListener {
    void onPrizeDropShovelerUpdated(@NotNull PrizeDropShovelerResponse shovelerResponse);
}
