package com.calbeza.component.uiEvents

import com.calbeza.component.interfaces.UIEvent

/**
 * An event that asks the main activity to show a dialog. Its data is the Bundle that carries the
 * dialog model.
 */
interface DialogUIEvent : UIEvent
