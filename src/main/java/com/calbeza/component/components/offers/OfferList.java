/*
 * Parcelable list of offer dictionaries with a data source that can be read and reset; getSize
 * returns a boxed Integer, so callers should allow for null.
 */
package com.calbeza.component.components.offers;

import android.os.Parcelable;

import com.calbeza.component.enums.OfferDataSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OfferList extends Parcelable {

    OfferDataSource getDataSource();

    OfferDictionary getFirstOffer();

    List<OfferDictionary> getOfferDictionaryList();

    Integer getSize();

    void remove(@NotNull OfferDictionary offerDictionary);

    void setDataSource(OfferDataSource dataSource);
}
