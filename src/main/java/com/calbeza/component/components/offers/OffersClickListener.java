/*
 * Lets one click listener class serve the two button handlers that OffersHandler builds in
 * setupOffersButtons, passing the handler and the clicked view on each click.
 */
package com.calbeza.component.components.offers;

import android.view.View;

// Routes a click to one of the offer button handlers, chosen by type.
public final class OffersClickListener implements View.OnClickListener {

    public final int type;

    public final OffersHandler handler;

    public OffersClickListener(OffersHandler offersHandler, int type) {
        this.type = type;
        this.handler = offersHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        OffersHandler offersHandler = this.handler;
        // 0 runs the handler ending in $lambda$0; any other type runs the one ending in $lambda$1.
        switch (type) {
            case 0:
                OffersHandler.setupOffersButtons$lambda$4$lambda$3$lambda$2$lambda$0(offersHandler, view);
                return;
            default:
                OffersHandler.setupOffersButtons$lambda$4$lambda$3$lambda$2$lambda$1(offersHandler, view);
                return;
        }
    }
}
