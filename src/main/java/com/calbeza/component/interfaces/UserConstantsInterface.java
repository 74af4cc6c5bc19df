/*
 * Exposes the signed-in user's name, currency, login times, authentication state, permission flags
 * and balances. It also lets callers set the state, the PIN attempt count, the slots-session flag,
 * the validated flag and the offers flag.
 */
package com.calbeza.component.interfaces;

import com.calbeza.component.components.login.UserAuthenticationState;

import java.util.Date;

/**
 * The signed-in user's profile and balances.
 */
public interface UserConstantsInterface {
    String getUsername();

    String getCurrencyCode();

    /**
     * The login time comes as a Date, while getLastLoginTime returns a String.
     */
    Date getLoggedInTime();

    String getLastLoginTime();

    UserAuthenticationState getCurrentState();

    void setCurrentState(UserAuthenticationState currentState);

    int getPinEntryAttempts();

    void setPinEntryAttempts(int pinEntryAttempts);

    boolean hasSlotsSessionActive();

    void setHasSlotsSessionActive(boolean hasSlotsSessionActive);

    boolean pipelinePostChecksCompleted();

    boolean isUserAuthenticated();

    boolean isValidated();

    void setValidated(boolean validated);

    boolean isPlayAllowed();

    boolean isShowOffersContent();

    boolean hasActiveOffers();

    void setUserDataHasOffers(boolean hasOffers);

    /**
     * Each balance is a boxed Double, so the type allows null, and callers must check before
     * unboxing.
     */
    Double getTotalBalance();

    Double getWithdrawableBalance();

    Double getNonWithdrawableBalance();

    Double getBonusBalance();

    Double getGamingTotalBalance();

    Double getWithdrawableWithoutAffectingBonusAmount();
}
