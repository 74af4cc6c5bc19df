package com.calbeza.component.adapter_framework;

import android.os.Bundle;

/**
 * Told when the user taps a list item; args are the list's parameters.
 */
public interface OnItemClickListener {
    void onItemClick(AdapterItem item, int position, Bundle args);
}
