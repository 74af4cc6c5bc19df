/*
 * Adds nothing to ComponentLifecycle; implementing it only tags a type.
 */
package com.calbeza.component.interfaces;

public interface ManagedComponent extends ComponentLifecycle {
}
