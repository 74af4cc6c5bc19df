/*
 * Builds a small-tile slider labelled with the recently played string resource, filled once at
 * construction with the provider's current recently played games.
 */
package com.calbeza.component.feeds;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.StringResources;
import com.calbeza.component.components.gamepod.TileSize;

import java.util.ArrayList;

public final class RecentlyPlayedCategorySlider extends CuratedCategoriesSlider
{
    public RecentlyPlayedCategorySlider()
    {
        setDescription(AppDepComponent.getComponentDep().getResources().getString(StringResources.recently_played));
        setTileSize(TileSize.Small);
        // A new ArrayList copy, so later changes to the provider's list don't alter this slider's
        // tokens.
        setGameTokensList(new ArrayList<>(AppDepComponent.getComponentDep().getOrchestratorInterface().getRecentlyPlayedGamesProvider().getRecentlyPlayedGamesList()));
    }
}
