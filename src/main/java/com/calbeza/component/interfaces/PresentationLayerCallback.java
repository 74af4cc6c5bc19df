package com.calbeza.component.interfaces;

import android.os.Bundle;

/**
 * Told when the presentation layer has shown a dialog.
 */
public interface PresentationLayerCallback {
    void onPresented(Bundle dialogData);
}
