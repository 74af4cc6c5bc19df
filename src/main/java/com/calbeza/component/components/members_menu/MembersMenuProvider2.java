/*
 * Declares what the members menu screen and its row delegates call on the provider: fragment
 * creation, data fetch and session refresh, the fingerprint and passcode switches, balance
 * display, tab contents for links, regulatory items, preferences and offers, and update broadcasts
 * to the screen. It has no state of its own. It lists getters alongside the senders that push
 * changes, so the screen can both read current values and be told when they change.
 */
package com.calbeza.component.components.members_menu;

import android.os.Bundle;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.components.members_menu.myoffers_tab.MyOffersTabData;
import com.calbeza.component.interfaces.DictionaryUpdateListener;
import com.calbeza.component.interfaces.SessionRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the members menu screen and its rows ask of the members menu provider: the user's name and
 * balances, the menu links per tab, alternative-login switches, logout and refresh.
 */
public interface MembersMenuProvider2 {
    MembersMenuFragment createMenuFragment();

    String getMenuFragmentTAG();

    void fetchData();

    void refreshSession(SessionRefreshListener listener);

    void logout();

    void enableFingerprint(boolean enable);

    void enablePasscode(boolean enable);

    boolean uiShouldDisableFingerprint();

    boolean uiShouldDisablePasscode();

    boolean isPasscodeAuthAllowed();

    boolean isFingerprintAuthAllowed();

    boolean fingerprintIsEnabled();

    boolean passcodeIsEnabled();

    boolean isToggleBalanceEnabled();

    /**
     * Paired with isBalancesVisible, toggleBalanceVisibility and persistShowBalancePreference. The
     * visibility is set up here before it is read or toggled, and persisting it is a separate
     * call.
     */
    void initIsBalancesVisible();

    boolean isBalancesVisible();

    void toggleBalanceVisibility();

    void persistShowBalancePreference();

    String getUserName();

    String getTotalBalance();

    String getWithdrawableBalance();

    String getNonWithdrawableBalance();

    String getBonusBalance();

    String getGamingTotalBalance();

    String getBonusText();

    String getBaseResponsibleGamblingURL();

    String getBaseHelpURL();

    int getUnreadMessagesCount();

    int getMyOffersTabAvailableCount();

    boolean hasMenuItems();

    boolean hasMenuRegulatoryItems();

    List<AdapterItem> getMenuLinksDictionaryElements();

    List<AdapterItem> getMenuRegulatoryLinksDictionaryElements();

    List<AdapterItem> getMenuPreferencesTabDictionaryElements();

    List<AdapterItem> getMenuOfferTabDictionaryElements();

    boolean shouldShowMyOffersTab();

    boolean shouldShowPreferencesTab();

    /**
     * Read together with setMembersTabSelectedV8, which stores the tab that this returns.
     */
    MembersMenuTabsAdapterDelegate.TabType getMembersTabSelectedV8();

    void setMembersTabSelectedV8(MembersMenuTabsAdapterDelegate.TabType selectedTab);

    MyOffersTabData getMyOffersTabData();

    /**
     * This overload and the next both insert an item at a position: one into an offers data holder
     * and one into a plain list.
     */
    void addDictionaryAtPosition(MyOffersTabData myOffersData, int position, AdapterItem dictionaryToInsert);

    void addDictionaryAtPosition(ArrayList<AdapterItem> arrayList, int position, AdapterItem dictionaryToInsert);

    /**
     * Besides returning an int, it takes a completion listener, so part of the outcome can arrive
     * after the call returns.
     */
    int updateDictionary(List<AdapterItem> items, MyOffersTabData myOffers, DictionaryUpdateListener completeListener);

    boolean isValidItem(AdapterItem item);

    /**
     * Receives the tapped item and its click extras to decide whether the cancel confirmation
     * comes before the tap's action.
     */
    boolean shouldShowMyOffersCancelDialog(AdapterItem item, Bundle extras);

    void sendMenuUpdate();

    void sendMenuMessageCountUpdate();

    void sendMenuOfferClaimUpdate(String offerId);

    void sendMenuOffersCountUpdate();

    void sendMenuOffersTabUpdate();

    void sendProgressBarVisible(boolean isVisible);

    boolean getProgressBarStatus();

    /**
     * Asked before shutdown, so callers can check whether teardown is needed.
     */
    boolean isShutdownRequired();

    void shutdown();

    /**
     * The same draining entry point as the other providers' queued UI events.
     */
    void handleIncomingEvents();
}
