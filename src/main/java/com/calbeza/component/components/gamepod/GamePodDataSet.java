/*
 * Lets one game pod item also supply the adapter items for a list, returned as a non-null list.
 */
package com.calbeza.component.components.gamepod;

import java.util.List;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.DataSetProvider;

import org.jetbrains.annotations.NotNull;

public interface GamePodDataSet extends DataSetProvider, GamePodItem {
    @NotNull
    @Override
    <T> List<AdapterItem> getDataSet();
}
