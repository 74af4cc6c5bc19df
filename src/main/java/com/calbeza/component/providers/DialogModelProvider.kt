/*
 * Holds a dialog's settings in mutable fields, which create(tag) and the chaining with-methods
 * fill in, and passes the user's choice to whichever callbacks are stored. createBundle puts the
 * model in a Bundle under one key, and getDialogModelFromBundle reads it back. writeToParcel and
 * CREATOR carry the texts as plain strings, the enums by name and the flags as ints. The
 * presentation-layer callback and the stacking result receiver are not written either, so a model
 * rebuilt from a parcel has neither.
 */
package com.calbeza.component.providers

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.calbeza.component.AppDepComponent
import com.calbeza.component.interfaces.DialogCallback
import com.calbeza.component.interfaces.DialogConfirmationCallback
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.interfaces.PresentationLayerCallback
import com.calbeza.component.uiEvents.UIEventMessageType

/**
 * The plain dialog model, built with create(tag) and the with-methods. It travels to the dialog in
 * a Bundle; the callbacks stay behind when it is written to a parcel.
 */
open class DialogModelProvider : DialogModel {
    /**
     * Empty by default; create sets it, and createFromParcel turns a null read back into an empty
     * string.
     */
    override var uuid: String = ""
    override var title: CharSequence? = null
    override var message: CharSequence? = null
    override var buttonPositiveText: CharSequence? = null
    override var buttonNegativeText: CharSequence? = null
    override var dialogData: Bundle? = null
    override var dialogEventType: UIEventMessageType? = null
    override var dialogPriorities: DialogPriorities? = null
    override var dismissOnLogout: Boolean = false
    /**
     * The only flag that defaults to true, so dialogs dismiss automatically unless
     * withAutoDismiss(false) is called.
     */
    override var autoDismiss: Boolean = true
    override var hasCloseIcon: Boolean = false
    override var presentationLayerDisplayInterface: PresentationLayerCallback? = null
    override var stackingDialogResultReceiver: ResultReceiver? = null
    /**
     * Private, so withModel can copy these only from another DialogModelProvider.
     */
    private var dialogCallback: DialogCallback? = null
    private var confirmationCallback: DialogConfirmationCallback? = null

    /**
     * If both callbacks are set, both are told, DialogCallback first. If neither is set, the click
     * does nothing.
     */
    override fun clickPositive(dialogData: Bundle?) {
        dialogCallback?.onDialogConfirmed(dialogData)
        confirmationCallback?.onConfirmedPositive(dialogData)
    }

    /**
     * A model that has only a DialogCallback ignores the negative choice.
     */
    override fun clickNegative(dialogData: Bundle?) {
        confirmationCallback?.onConfirmedNegative(dialogData)
    }

    override fun withUUID(uuid: String): DialogModel = apply { this.uuid = uuid }

    /**
     * The resource is resolved through the app context when this is called, so the model keeps the
     * resolved text, not the id.
     */
    override fun withTitle(title: Int): DialogModel = withTitle(getText(title))

    override fun withTitle(title: CharSequence?): DialogModel = apply { this.title = title }

    override fun withMessage(message: Int): DialogModel = withMessage(getText(message))

    override fun withMessage(message: CharSequence?): DialogModel = apply { this.message = message }

    override fun withButtonPositive(buttonPositiveText: Int): DialogModel = withButtonPositive(getText(buttonPositiveText))

    override fun withButtonPositive(buttonPositiveText: CharSequence?): DialogModel = apply { this.buttonPositiveText = buttonPositiveText }

    override fun withButtonNegative(buttonNegativeText: Int): DialogModel = withButtonNegative(getText(buttonNegativeText))

    override fun withButtonNegative(buttonNegativeText: CharSequence?): DialogModel = apply { this.buttonNegativeText = buttonNegativeText }

    override fun withDialogData(dialogData: Bundle?): DialogModel = apply { this.dialogData = dialogData }

    override fun withEventType(dialogEventType: UIEventMessageType): DialogModel = apply { this.dialogEventType = dialogEventType }

    override fun withPriority(priority: DialogPriorities): DialogModel = apply { dialogPriorities = priority }

    override fun withDismissOnLogout(dismissOnLogout: Boolean): DialogModel = apply { this.dismissOnLogout = dismissOnLogout }

    override fun withAutoDismiss(autoDismiss: Boolean): DialogModel = apply { this.autoDismiss = autoDismiss }

    override fun withCallback(callback: DialogCallback): DialogModel = apply { dialogCallback = callback }

    override fun withCallback(callback: DialogConfirmationCallback): DialogModel = apply { confirmationCallback = callback }

    override fun withPresentationLayerCallback(presentationLayerCallback: PresentationLayerCallback?): DialogModel =
        apply { presentationLayerDisplayInterface = presentationLayerCallback }

    /**
     * Assigns references, so the data bundle, receivers and callbacks are shared with the source
     * model. For a source of another DialogModel type, this model keeps its own two callbacks.
     */
    override fun withModel(model: DialogModel): DialogModel = apply {
        uuid = model.uuid
        title = model.title
        message = model.message
        buttonPositiveText = model.buttonPositiveText
        buttonNegativeText = model.buttonNegativeText
        dialogData = model.dialogData
        dialogEventType = model.dialogEventType
        dialogPriorities = model.dialogPriorities
        dismissOnLogout = model.dismissOnLogout
        autoDismiss = model.autoDismiss
        hasCloseIcon = model.hasCloseIcon
        presentationLayerDisplayInterface = model.presentationLayerDisplayInterface
        stackingDialogResultReceiver = model.stackingDialogResultReceiver
        // The callback fields are private, so only a DialogModelProvider source can hand them
        // over.
        if (model is DialogModelProvider) {
            dialogCallback = model.dialogCallback
            confirmationCallback = model.confirmationCallback
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order must match CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Reads must follow this exact sequence: uuid, four texts, bundle, two enum names, then
        // three flags. Adding a field means adding it at the same place in both methods.
        out.writeString(uuid)
        // toString keeps only the characters, so any spans in the text are lost in the parcel.
        out.writeString(title?.toString())
        out.writeString(message?.toString())
        out.writeString(buttonPositiveText?.toString())
        out.writeString(buttonNegativeText?.toString())
        // A null bundle may be written here; readBundle then returns null.
        out.writeBundle(dialogData)
        // Enums travel by constant name, so renaming a constant breaks reading of models written
        // under the old name.
        out.writeString(dialogEventType?.name)
        out.writeString(dialogPriorities?.name)
        // Flags are written as 1 or 0 and read back as true only for 1.
        out.writeInt(if (dismissOnLogout) 1 else 0)
        out.writeInt(if (autoDismiss) 1 else 0)
        out.writeInt(if (hasCloseIcon) 1 else 0)
    }

    /**
     * Uses the application context, so text comes from app-level resources.
     */
    private fun getText(resId: Int): CharSequence = AppDepComponent.getComponentDep().appContext.getText(resId)

    /**
     * Lets subclasses resolve resource text, returned as a CharSequence through getText.
     */
    protected fun getString(resId: Int): CharSequence = getText(resId)

    companion object {
        private const val DIALOG_MODEL_KEY = "DIALOG_MODEL_KEY"

        // Starts every model from the defaults, with only the uuid set to the tag.
        @JvmStatic
        fun create(tag: String): DialogModel = DialogModelProvider().withUUID(tag)

        /**
         * The model that createBundle stored, or null.
         */
        @JvmStatic
        fun getDialogModelFromBundle(bundle: Bundle?): DialogModel? = bundle?.getParcelable(DIALOG_MODEL_KEY)

        // Stores the model under DIALOG_MODEL_KEY, the same key getDialogModelFromBundle reads.
        @JvmStatic
        fun createBundle(dialogModel: DialogModel): Bundle = Bundle().apply { putParcelable(DIALOG_MODEL_KEY, dialogModel) }

        // Parcelable lookup needs this to be a static field named CREATOR, which is why it carries
        // @JvmField.
        @JvmField
        val CREATOR: Parcelable.Creator<DialogModelProvider> = object : Parcelable.Creator<DialogModelProvider> {
            override fun createFromParcel(parcel: Parcel): DialogModelProvider = DialogModelProvider().apply {
                uuid = parcel.readString() ?: ""
                title = parcel.readString()
                message = parcel.readString()
                buttonPositiveText = parcel.readString()
                buttonNegativeText = parcel.readString()
                // The class loader lets the bundle rebuild any custom Parcelable values it holds.
                dialogData = parcel.readBundle(DialogModelProvider::class.java.classLoader)
                // valueOf throws IllegalArgumentException for a name with no matching constant; a
                // null name leaves the field null.
                dialogEventType = parcel.readString()?.let { UIEventMessageType.valueOf(it) }
                dialogPriorities = parcel.readString()?.let { DialogPriorities.valueOf(it) }
                dismissOnLogout = parcel.readInt() == 1
                autoDismiss = parcel.readInt() == 1
                hasCloseIcon = parcel.readInt() == 1
            }

            // Returns an array of nulls of the requested length, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<DialogModelProvider?> = arrayOfNulls(size)
        }
    }
}
