/*
 * Formats a jackpot balance for display through the shared currency formatter. It also counts
 * timer ticks since the last jackpot update, which resets the count to zero.
 */
package com.calbeza.orchestrator.providers.jackpots;

import androidx.annotation.Nullable;

import com.calbeza.component.AppDepComponent;

import jackpot.JackpotData;
import jackpot.JackpotUpdate;

public abstract class JackpotDisplay {
    private int jackpotTickedTimes;

    @Nullable
    public final String getJackpotResult$orchestrator_ExternalRelease(@Nullable JackpotData jackpotData) {
        String str;
        if (jackpotData != null) {
            String jackpotBalance = jackpotData.getJackpotBalance();
            // The balance string is parsed as a double before formatting, and a null balance
            // passes null to the formatter. A non-numeric balance makes parseDouble throw
            // NumberFormatException.
            str = AppDepComponent.getComponentDep().getCurrencyFormatterProvider().getFormattedAmount(jackpotBalance != null ? Double.valueOf(Double.parseDouble(jackpotBalance)) : null);
        } else {
            str = null;
        }
        return str;
    }

    public void updateJackpots$orchestrator_ExternalRelease(@Nullable JackpotUpdate jackpotUpdate) {
        jackpotTickedTimes = 0;
    }

    public void onTimerTicked$orchestrator_ExternalRelease() {
        jackpotTickedTimes++;
    }
}
