/*
 * Describes a dialog as a parcelable model: its texts, data bundle, event type, priority and
 * dismissal flags, and the listeners told about the user's choice. Callers build it by chaining
 * the with-methods. In DialogModelProvider, clickPositive and clickNegative pass the choice on to
 * the stored callbacks.
 */
package com.calbeza.component.interfaces

import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import com.calbeza.component.providers.DialogPriorities
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * What a dialog shows and whom it tells about the user's choice. The with-methods set a value and
 * return the same model, for chaining.
 */
interface DialogModel : Parcelable {
    /**
     * Identifies the dialog. DialogModelProvider.create sets it from the tag, and it defaults to
     * an empty string there.
     */
    var uuid: String
    var title: CharSequence?
    var message: CharSequence?
    var buttonPositiveText: CharSequence?
    var buttonNegativeText: CharSequence?
    var dialogData: Bundle?
    var dialogEventType: UIEventMessageType?
    var dialogPriorities: DialogPriorities?
    var dismissOnLogout: Boolean
    /**
     * DialogModelProvider starts this at true, unlike the other flags.
     */
    var autoDismiss: Boolean
    var hasCloseIcon: Boolean
    var presentationLayerDisplayInterface: PresentationLayerCallback?
    var stackingDialogResultReceiver: ResultReceiver?

    /**
     * The user took the positive choice, or the only button.
     */
    fun clickPositive(dialogData: Bundle?)

    /**
     * In DialogModelProvider only a DialogConfirmationCallback hears this; a DialogCallback is not
     * told.
     */
    fun clickNegative(dialogData: Bundle?)

    fun withUUID(uuid: String): DialogModel

    /**
     * The Int overloads take a string resource id, which DialogModelProvider resolves to text at
     * once.
     */
    fun withTitle(title: Int): DialogModel

    fun withTitle(title: CharSequence?): DialogModel

    fun withMessage(message: Int): DialogModel

    fun withMessage(message: CharSequence?): DialogModel

    fun withButtonPositive(buttonPositiveText: Int): DialogModel

    fun withButtonPositive(buttonPositiveText: CharSequence?): DialogModel

    fun withButtonNegative(buttonNegativeText: Int): DialogModel

    fun withButtonNegative(buttonNegativeText: CharSequence?): DialogModel

    fun withDialogData(dialogData: Bundle?): DialogModel

    fun withEventType(dialogEventType: UIEventMessageType): DialogModel

    fun withPriority(priority: DialogPriorities): DialogModel

    /**
     * Called without an argument, it turns dismissal on logout on.
     */
    fun withDismissOnLogout(dismissOnLogout: Boolean = true): DialogModel

    fun withAutoDismiss(autoDismiss: Boolean): DialogModel

    /**
     * DialogModelProvider keeps the two callback kinds in separate fields, so setting one leaves
     * the other in place.
     */
    fun withCallback(callback: DialogCallback): DialogModel

    fun withCallback(callback: DialogConfirmationCallback): DialogModel

    fun withPresentationLayerCallback(presentationLayerCallback: PresentationLayerCallback?): DialogModel

    /**
     * Takes every value of the other model.
     */
    fun withModel(model: DialogModel): DialogModel
}
