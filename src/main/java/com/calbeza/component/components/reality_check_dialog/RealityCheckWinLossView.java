/*
 * Contract for a view that holds win/loss figures as non-null strings: a header plus separate
 * gaming and sports amounts, with setUpWinLoss to prepare the display.
 */
package com.calbeza.component.components.reality_check_dialog;

import org.jetbrains.annotations.NotNull;

public interface RealityCheckWinLossView {
    @NotNull
    public String getGamingAmount();

    @NotNull
    public String getSportsAmount();

    @NotNull
    public String getWinLossHeader();

    public void setGamingAmount(@NotNull String gamingAmount);

    public void setSportsAmount(@NotNull String sportsAmount);

    public void setUpWinLoss();

    public void setWinLossHeader(@NotNull String winLossHeader);
}
