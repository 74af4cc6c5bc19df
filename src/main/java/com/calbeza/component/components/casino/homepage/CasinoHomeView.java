/*
 * Contract for the casino home page view. It exposes the chosen sort item and games view type, the
 * games list with an index range, the grid and view-pager adapter data sets, the analytics tag,
 * and the top navigation bar height. It also restates the four lifecycle calls from
 * ComponentLifecycle, and implementers must provide them all.
 */
package com.calbeza.component.components.casino.homepage;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.components.casino.prefs.CasinoSortListItem;
import com.calbeza.component.components.casino.prefs.GamesViewType;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.interfaces.ComponentLifecycle;

import java.util.List;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

import app.ui.binding.CasinoHomePageBinding;

public interface CasinoHomeView extends ComponentLifecycle {
    @NotNull
    CasinoSortListItem getSelectedSortListItem();

    @NotNull
    GamesViewType getSelectedGamesViewType();

    /**
     * Kotlin IntRange is closed at both ends, so callers should treat both the first and last
     * index as included.
     */
    @NotNull
    IntRange getGetGamesIndexRange();

    @NotNull
    List<GameDictionary> getGamesList();

    @NotNull
    String getAnalyticsTag();

    int getTopNavBarHeight();

    void setTopNavBarHeight(int height);

    void setSelectedSortListItem(@NotNull CasinoSortListItem casinoSortListItem);

    void setSelectedGamesViewType(@NotNull GamesViewType selectedGamesViewType);

    void onBottomSheetStateChanged();

    @NotNull
    List<AdapterItem> getGridDataSet();

    void updateTopNavBarHeight(@NotNull CasinoHomePageBinding binding);

    @NotNull
    List<AdapterItem> getViewPagerGamesDataSet();

    /**
     * These four are redeclared from ComponentLifecycle with the same signatures, so the overrides
     * add no new obligation.
     */
    @Override
    boolean isShutdownRequired();

    @Override
    void reInitialise();

    @Override
    void shutdown();

    @Override
    void shutdownProcess();
}
