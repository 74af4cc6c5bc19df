/*
 * Lets one click listener class serve two handlers that OffersHandler builds in triggerUrl; the
 * handler and the type are fixed at construction.
 */
package com.calbeza.component.components.offers;

import android.view.View;

// Routes a click to one of the offer link handlers, chosen by type.
public final class OffersActionListener implements View.OnClickListener {

    public final int type;

    public final OffersHandler handler;

    public OffersActionListener(OffersHandler offersHandler, int type) {
        this.type = type;
        this.handler = offersHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        OffersHandler offersHandler = this.handler;
        // 0 calls triggerUrl$lambda$11; any other type calls triggerUrl$lambda$13.
        switch (type) {
            case 0:
                OffersHandler.triggerUrl$lambda$11(offersHandler, view);
                return;
            default:
                OffersHandler.triggerUrl$lambda$13(offersHandler, view);
                return;
        }
    }
}
