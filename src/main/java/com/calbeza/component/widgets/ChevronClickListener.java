/*
 * Turns a click into a call to ChevronButton.onChevronClick with the stored button and the view
 * that was clicked.
 */
package com.calbeza.component.widgets;

import android.view.View;

public final class ChevronClickListener implements View.OnClickListener {

    public final int kind;
    public final ChevronButton chevron;

    public ChevronClickListener(ChevronButton chevron, int kind) {
        this.kind = kind;
        this.chevron = chevron;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChevronButton rcv = this.chevron;
        // Each value of kind, 0 or any other, leads to the same onChevronClick call, so kind does
        // not change the result.
        switch (kind) {
            case 0:
                ChevronButton.onChevronClick(rcv, view);
                return;
            default:
                ChevronButton.onChevronClick(rcv, view);
                return;
        }
    }
}
