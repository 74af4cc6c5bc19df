/*
 * A click listener that captures an owner, the clicked item, its position and the full item list.
 * It forwards them with the clicked view to a static handler chosen by kind, so one class serves
 * both the featured slider and the game pod adapters.
 */
package com.calbeza.component.components.featured_slider;

import android.view.View;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.OnItemClickListener;
import com.calbeza.component.components.gamepod.GamePodAdapter;

import java.util.List;

public final class SliderClickListener implements View.OnClickListener {

	public final OnItemClickListener owner;
	public final AdapterItem item;
	/**
	 * This raw list is passed through unchanged, and the receiving handler decides its element
	 * type.
	 */
	public final List items;
	// Selects which adapter handles the click.
	public final int kind;
	public final int position;

	public SliderClickListener(OnItemClickListener owner, AdapterItem item, int position, List items, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
		this.position = position;
		this.items = items;
    }

	@Override
	public final void onClick(View view) {
		// Kind 0 routes to the featured slider handler, and every other value goes to the game pod
		// handler.
		switch (kind) {
			case 0: FeaturedSliderAdapter.handleItemClick(owner, item, position, items, view); break;
			default: GamePodAdapter.handleItemClick(owner, item, position, items, view); break;
		}
	}
}
