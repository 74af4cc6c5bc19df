package com.calbeza.component.components.prize_drops;

import f4.PrizeDropShovelerResponse;

import org.jetbrains.annotations.NotNull;

public interface PrizeDropShovelerListener {
    void onPrizeDropShovelerUpdated(@NotNull PrizeDropShovelerResponse shovelerResponse);
}
