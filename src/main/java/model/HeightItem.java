/*
 * A mutable adapter item that holds only an integer height, read and changed through its getter
 * and setter.
 */
package model;

import com.calbeza.component.adapter_framework.AdapterItem;

public final class HeightItem implements AdapterItem {
    public static final int $stable = 8;
    private int height;

    public HeightItem(int height) {
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }
}
