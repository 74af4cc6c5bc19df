/*
 * Supplies a ComponentLifecycle instance through its single get method.
 */
package com.calbeza.component.interfaces;

public interface ComponentProvider {
    ComponentLifecycle get();
}
