/*
 * Session-scoped user data under ComponentLifecycle: requests for details, unread messages,
 * balances and currency config, plus getters for profile fields and currency formatting.
 */
package com.calbeza.component.interfaces;

import com.calbeza.component.components.currency_formatter.CurrencyFormatDictionary;

import org.jetbrains.annotations.NotNull;

public interface UserSession extends ComponentLifecycle {

    @Override
    void reInitialise();

    /**
     * This and requestUserBalances take non-null receivers and return void.
     */
    void requestUserDetails(@NotNull CompletionReceiver resultCallback);

    void requestUnreadMessages();

    void requestUserBalances(@NotNull ResultReceiverWithSuccess resultCallback);

    void requestCurrencyFormattingConfig();

    String getLastLoginTime();

    String getCustomerId();

    boolean getLifetimeDeposit();

    String getUserHash();

    String getCurrencyCodeFromCurrencyFormattingConfig();

    String getUsername();

    String getTelebetReference();

    int getUnreadMessageCount();

    boolean getAgeVerified();

    boolean getPlayAllowed();

    String getCountryCode();

    String getCodiceFiscale();

    boolean getCanSeeOffers();

    /**
     * The language id is a boxed Integer, so it can hold null, unlike the int unread message
     * count.
     */
    Integer getLanguageId();

    @NotNull
    String getCurrencySymbol();

    CurrencyFormatDictionary getCurrencyFormatDictionary();
}
