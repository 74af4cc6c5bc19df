package com.calbeza.component.interfaces;

/**
 * Builds one module; isNull asks for it to be cleared instead.
 */
public interface ModuleCallback {
    void setup(boolean isNull);
}
