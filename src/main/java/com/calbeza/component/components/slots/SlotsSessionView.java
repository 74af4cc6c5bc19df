/*
 * Contract for the slots gaming-session view. It covers session start and end, the dialogs shown
 * during a session, amount checks, header figures and free-spin counts. Totals, balances and
 * header values pass as formatted strings, while the user balance is a double and the minute and
 * second counts are boxed Integers that can be null. Session activity is switched with
 * makeSlotsSessionActive and makeSlotsSessionInactive and read back through
 * getHasActiveSlotsSession.
 */
package com.calbeza.component.components.slots;

import android.text.SpannableStringBuilder;

import com.calbeza.component.components.slots.session_dialogs.GameLaunchListener;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.component.providers.DialogConfirmedElement;

import org.jetbrains.annotations.NotNull;

public interface SlotsSessionView {

        void startActiveSessionProcess(@NotNull GameLaunchListener gameLaunchListener);
        void showGameSessionEndDialog();
        boolean hasActiveSessionDialogs();
        void setTotalWins(@NotNull String totalWins);

        @NotNull String getTotalWins();
        @NotNull String getTotalStakes();
        void setTotalStakes(@NotNull String totalStakes);
        @NotNull String getEmptyValueErrorMessage();
        /**
         * Amount checks receive the user's input as an unparsed string, so each implementation
         * must itself handle blank or non-numeric text.
         */
        boolean isUserInputAmountValid(@NotNull String amount);
        @NotNull String getLessThanCurrentBalanceMessage();
        boolean isAmountLessThanCurrentBalance(@NotNull String amountStr);
        boolean isAmountGreaterThanMinimum(@NotNull String amount);
        /**
         * Boxed return types: unboxing a null into int throws NullPointerException.
         */
        Integer getMinutesPlayed();
        Integer getMinutesRemaining();
        Integer getHeaderSecondsRemaining();
        void setHeaderSecondsRemaining(Integer seconds);
        double getUserBalance();
        @NotNull String getSessionBalance();
        void setSessionBalance(@NotNull String sessionBalance);
        void sessionUpdate(@NotNull String assetId, int targetSystemId);
        void gamingSessionEnd(ResultReceiverWithSuccess resultReceiver);
        void makeSlotsSessionActive();
        void makeSlotsSessionInactive();
        boolean getHasActiveSlotsSession();
        String getHeaderTotalStakes();
        void setHeaderTotalStakes(String headerTotalStakes);
        String getHeaderTotalWins();
        void setHeaderTotalWins(String headerTotalWins);
        String getHeaderSessionBalance();
        void setHeaderSessionBalance(String headerSessionBalance);
        void showGameSessionOverDialog();
        void showGameSessionReminder();
        int getNumberOfFreeSpinsForGame();
        void setNumberOfFreeSpinsForGame(int numberOfFreeSpinsForGame);
        boolean isFreeSpinsCountEnabled();
        boolean tryGetFreeSpinsCount();
        void showGameSessionRestrictedDialog(String limitType, String limitValue);
        @NotNull String getResponsibleGamblingContent();
        @NotNull String getResponsibleGamblingText();
        void cancelGameLaunch();
        void dispatchDialogConfirmed(@NotNull DialogConfirmedElement dialogConfirmedElement);
        @NotNull
        String getFormattedAmount(double amount);
        public void startSession(@NotNull SessionStartModel sessionModel);
        @NotNull SpannableStringBuilder displayResponsibleGamblingContent();
}
