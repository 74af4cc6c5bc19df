/*
 * Contract for the My Offers tab controller: it fetches the tab's data, keeps a count of available
 * offers, formats money amounts and inserts dictionary adapter items into a list. It extends
 * ComponentLifecycle and redeclares its shutdown and reinitialise hooks.
 */
package com.calbeza.component.components.members_menu.myoffers_tab;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.interfaces.ComponentLifecycle;
import com.calbeza.component.interfaces.DictionaryUpdateListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MyOffersTabController extends ComponentLifecycle {
    /**
     * Two overloads: this one places a dictionary relative to a MyOffersTabData item, the next
     * inserts into a caller's ArrayList at the given position.
     */
    void addDictionaryAtPosition(@NotNull MyOffersTabData item, int position, @NotNull AdapterItem existingDictionary);

    void addDictionaryAtPosition(@NotNull ArrayList<AdapterItem> currentDataSet, int position, @NotNull AdapterItem dictionary);

    void fetchData();

    @NotNull
    String getFormattedAmount(double amount);

    int getMyOffersTabAvailableCount();

    MyOffersTabClaimActionData getMyOffersTabClaimActionData();

    MyOffersTabData getMyOffersTabData();

    @Override
    boolean isShutdownRequired();

    boolean isValidItem(@NotNull AdapterItem item);

    @Override
    void reInitialise();

    void setMyOffersTabAvailableCount(int myOffersTabAvailableCount);

    boolean shouldShowMyOffersCancelDialog(@NotNull AdapterItem item);

    @Override
    void shutdown();

    @Override
    void shutdownProcess();

    /**
     * Returns an int and also takes a DictionaryUpdateListener to report the update through.
     */
    int updateDictionary(@NotNull List<AdapterItem> currentDataSet, @NotNull MyOffersTabData item, @NotNull DictionaryUpdateListener listener);
}
