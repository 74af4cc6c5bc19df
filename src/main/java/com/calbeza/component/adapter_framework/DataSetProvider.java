package com.calbeza.component.adapter_framework;

import android.os.Bundle;

import java.util.List;

/**
 * Supplies the items of a list, and parameters that are handed to its delegates.
 */
public interface DataSetProvider {
    <T> List getDataSet();

    default Bundle getParameters() {
        return null;
    }
}
