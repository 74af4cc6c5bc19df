package com.calbeza.component.interfaces;

import android.os.Bundle;

/**
 * Told when the user takes the dialog's only or positive choice.
 */
public interface DialogCallback {
    void onDialogConfirmed(Bundle dialogData);
}
