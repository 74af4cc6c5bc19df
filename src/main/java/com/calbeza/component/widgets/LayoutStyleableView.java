package com.calbeza.component.widgets;

import android.content.res.TypedArray;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for custom views that inflate their own layout and read their own styleable attributes.
 */
public interface LayoutStyleableView {

    /**
     * Get view layout xml file id from app's R.layout
     *
     * @return layout xml file id
     */
    int getLayoutId();

    /**
     * Get view attributes set declared in app's R.styleable
     *
     * @return view attributes set declared in app's R.styleable
     */
    @NotNull
    int[] getStyleableRes();

    /**
     * Assigns this view's attributes from the given TypedArray.
     *
     * @param typedArray set of attributes extracted from xml file.
     */
    void obtain(@NotNull TypedArray typedArray);

    /**
     * Lifecycle hooks default to no-ops, so implementers override only the ones they use.
     */
    default void onInflate() {
    }

    default void onDestroy() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    /**
     * Initializes this view's custom properties.
     */
    void initializeCustomView();

    /**
     * Assigns this view's attributes.
     */
    void assign();
}
