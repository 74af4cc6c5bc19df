package com.calbeza.component.components.prize_drops;

import f4.PrizeDropBannerDisplayableItem;

import org.jetbrains.annotations.NotNull;

public interface PrizeDropStatusListener {

    void onPrizeDropStatusUpdated(@NotNull PrizeDropBannerDisplayableItem displayableItem);
}
