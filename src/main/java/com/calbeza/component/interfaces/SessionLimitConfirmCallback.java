package com.calbeza.component.interfaces;

import android.os.Bundle;

/**
 * Told when the user confirms the session limit dialog.
 */
public interface SessionLimitConfirmCallback {
    void onConfirmed(Bundle bundle);
}
