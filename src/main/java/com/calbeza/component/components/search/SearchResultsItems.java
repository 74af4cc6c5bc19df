/*
 * Narrows DataSetProvider so a search-results provider returns its data set as a non-null list of
 * adapter items.
 */
package com.calbeza.component.components.search;

import java.util.List;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.DataSetProvider;

import org.jetbrains.annotations.NotNull;

public interface SearchResultsItems extends DataSetProvider {

    @Override
    @NotNull
    <T> List<AdapterItem> getDataSet();
}
