package com.calbeza.component.interfaces;

import java.util.Date;

/**
 * The signed-in user's profile and balances.
 */
public interface UserConstantsInterface {
    String getUsername();

    String getCurrencyCode();

    Date getLoggedInTime();

    boolean isUserAuthenticated();

    boolean isValidated();

    void setValidated(boolean validated);

    boolean isPlayAllowed();

    boolean isShowOffersContent();

    boolean hasActiveOffers();

    void setUserDataHasOffers(boolean hasOffers);

    Double getTotalBalance();

    Double getWithdrawableBalance();

    Double getNonWithdrawableBalance();

    Double getBonusBalance();

    Double getGamingTotalBalance();

    Double getWithdrawableWithoutAffectingBonusAmount();
}
