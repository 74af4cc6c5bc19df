package com.calbeza.component.providers

import com.calbeza.component.interfaces.DialogModel

/**
 * A dialog the user confirmed, with the id of the choice.
 */
class DialogConfirmedElement(val uuid: String, val dialogModel: DialogModel)
