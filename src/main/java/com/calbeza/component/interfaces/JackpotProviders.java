/*
 * Lifecycle-managed holder of two jackpot sources, one for game pods and one for sliders, both
 * declared @NotNull.
 */
package com.calbeza.component.interfaces;

import com.calbeza.component.components.jackpot_slider.JackpotsOfSliderInterface;

import org.jetbrains.annotations.NotNull;

public interface JackpotProviders extends ComponentLifecycle {
    @NotNull
    JackpotProvider2 getJackpotsOfGamePodProvider();

    @NotNull
    JackpotsOfSliderInterface getJackpotsOfSliderProvider();
}
