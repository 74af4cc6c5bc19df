/*
 * Contract for a prize-drop source: callers ask for a drop, and attach or detach status listeners
 * that receive banner updates.
 */
package com.calbeza.component.components.prize_drops;

import org.jetbrains.annotations.NotNull;

public interface PrizeDropListener {
    void prizeDropRequest();
    void onAttached(@NotNull PrizeDropStatusListener prizeDropStatusListener);
    void onDetached(@NotNull PrizeDropStatusListener prizeDropStatusListener);
}
