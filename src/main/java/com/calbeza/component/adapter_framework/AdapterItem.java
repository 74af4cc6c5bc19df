package com.calbeza.component.adapter_framework;

/**
 * An item of a list built from adapter delegates.
 */
public interface AdapterItem {
}
