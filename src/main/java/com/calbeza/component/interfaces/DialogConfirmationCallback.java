package com.calbeza.component.interfaces;

import android.os.Bundle;

/**
 * Told which of a dialog's two choices the user took.
 */
public interface DialogConfirmationCallback {
    void onConfirmedPositive(Bundle bundle);

    void onConfirmedNegative(Bundle bundle);
}
