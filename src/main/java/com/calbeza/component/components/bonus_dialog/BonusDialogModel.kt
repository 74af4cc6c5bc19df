/*
 * Holds a bonus dialog's type, amount and offer id, builds the dialog's texts from them, and
 * parcels itself. The builder methods set fields and return this for chaining.
 * createDialogDataBundleFromModel puts the model into its own dialogData under
 * BONUS_DIALOG_MODEL_KEY, and getModel reads it back from such a bundle. Only type, amount and
 * urlOfferId are written to a parcel, so a model rebuilt from one has its callback, style, flags
 * and receivers at their defaults.
 */
package com.calbeza.component.components.bonus_dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.StringResources
import com.calbeza.component.interfaces.DialogModel
import com.calbeza.component.interfaces.SessionLimitConfirmCallback
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType

class BonusDialogModel (
    @JvmField var type: BonusDialogType? = null,
    @JvmField var amount: Float? = null,
    @JvmField var urlOfferId: String? = null,
) : DialogModelProvider(), BonusDialogModel2 {



    /**
     * Looked up from the component on every access, so strings and colours resolve against the app
     * context.
     */
    val context: Context
        get() = AppDepComponent.getComponentDep().appContext

    /**
     * Set by withCallback and invoked by click. While it is null, click does nothing.
     */
    private var confirmCallback: SessionLimitConfirmCallback? = null
    private var positiveStyle: Int? = null
    private var blockingPriority = false
    /**
     * Shaded background starts on, while blocking priority starts off.
     */
    private var shadedBackground = true
    private var receiver: ResultReceiver? = null

    override fun getAmount(): Float? = amount

    override fun setAmount(amount: Float?) {
        this.amount = amount
    }

    /**
     * The dialog's only choice (its terms link): the callback gets the dialog data.
     */
    override fun click(dialogData: Bundle?) {
        confirmCallback?.onConfirmed(dialogData)
    }

    override fun withCallback(callback: SessionLimitConfirmCallback?): DialogModel = apply { confirmCallback = callback }

    override fun getButtonPositiveStyle(): Int? = positiveStyle

    override fun setButtonPositiveStyle(buttonPositiveStyle: Int?) {
        positiveStyle = buttonPositiveStyle
    }

    override fun withButtonPositiveStyle(buttonPositiveStyle: Int): DialogModel = apply { positiveStyle = buttonPositiveStyle }

    override fun getHasBlockingPriority(): Boolean = blockingPriority

    override fun setHasBlockingPriority(hasBlockingPriority: Boolean) {
        blockingPriority = hasBlockingPriority
    }

    override fun withBlockingPriority(hasBlockingPriority: Boolean): DialogModel = apply { blockingPriority = hasBlockingPriority }

    override fun getHasShadedBackground(): Boolean = shadedBackground

    override fun setHasShadedBackground(hasShadedBackground: Boolean) {
        shadedBackground = hasShadedBackground
    }

    override fun withShadedBackground(hasShadeBackground: Boolean): DialogModel = apply { shadedBackground = hasShadeBackground }

    override fun getResultReceiver(): ResultReceiver? = receiver

    override fun setResultReceiver(resultReceiver: ResultReceiver?) {
        receiver = resultReceiver
    }

    override fun withResultReceiver(referrer: ResultReceiver?): DialogModel = apply { receiver = referrer }

    override fun withCloseIcon(hasCloseIcon: Boolean): DialogModel = apply { this.hasCloseIcon = hasCloseIcon }

    override fun withDialogEventType(dialogEventType: UIEventMessageType): DialogModel = withEventType(dialogEventType)

    override fun withStackingDialogResultReceiver(stackingDialogResultReceiver: ResultReceiver): DialogModel =
        apply { this.stackingDialogResultReceiver = stackingDialogResultReceiver }



    /**
     * Replaces any earlier dialogData with a fresh Bundle holding this instance.
     */
    override fun createDialogDataBundleFromModel(): BonusDialogModel2 {
        dialogData = Bundle().apply {
            putParcelable(BONUS_DIALOG_MODEL_KEY, this@BonusDialogModel)
        }
        return this
    }




    /**
     * The currency provider formats amount, and the result fills the redeemed description's
     * placeholder. A null amount is passed to the formatter as is.
     */
    fun getDescription () : String {
        return context.getString(
            StringResources.bonus_dialog_description_redeemed,
            AppDepComponent.getComponentDep().currencyFormatterProvider.getFormattedAmount(amount)
        )
    }



    /**
     * The link text is embedded in the terms string, then its first occurrence gets the span. For
     * example, a 5-character link first found at index 12 spans 12 to 17. With
     * INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span, while text inserted at the
     * end does not.
     */
    fun getTermsAndConditions (clickableLink: ClickableSpan) : SpannableString {
        val string = context.getString(StringResources.bonus_dialog_terms_and_conditions_link)
        val text = context.getString(StringResources.bonus_dialog_terms_and_conditions, string)
        val start = text.indexOf(string)
        val end = start + string.length

        return SpannableString(text).apply {
            setSpan(
                clickableLink,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun getColour() = ContextCompat.getColor(context, ColorResources.green_button_v8)




    override fun withBonusType(bonusDialogType: BonusDialogType): BonusDialogModel2 {
        this.type = bonusDialogType
        return this
    }




    /**
     * Parses with toFloat, so "10.5" gives 10.5f, null clears the amount, and a non-numeric string
     * throws NumberFormatException.
     */
    override fun withAmount(amount: String?): BonusDialogModel2 {
        this.amount = amount?.toFloat()
        return this
    }




    override fun withUrlOfferId(urlOfferId: String?): BonusDialogModel2 {
        this.urlOfferId = urlOfferId
        return this
    }




    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag, 1 when it is set and 0 when it is
        // null. createFromParcel must read in the same order: flag, type name, flag, amount, offer
        // id.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(amount!!)
        }
        dest.writeString(urlOfferId)
    }




    companion object {

        const val BONUS_DIALOG_MODEL_KEY = "BONUS_DIALOG_MODEL_KEY"


        @JvmField
        val CREATOR = object : Parcelable.Creator<BonusDialogModel> {

            override fun createFromParcel(source: Parcel): BonusDialogModel {
                // The type is stored by enum name, so a name no longer in BonusDialogType makes
                // valueOf throw.
                val type = if ((source.readInt() == 0) ) {
                    null
                } else {
                    BonusDialogType.valueOf(source.readString()!!)
                }

                val amount = if ((source.readInt() == 0)) {
                    null
                } else {
                    source.readFloat()
                }

                val urlOfferId: String? = source.readString()

                // Only these three fields are restored. Every other property takes its default.
                return BonusDialogModel(
                    type    = type,
                    amount  = amount,
                    urlOfferId = urlOfferId,
                )
            }

            override fun newArray(size: Int): Array<BonusDialogModel?> {
                return arrayOfNulls(size)
            }
        }




        /**
         * Posts BONUS_DIALOG_SHOW with the given model as payload.
         */
        fun show (stackingDialogModel: DialogModel) {
            ChildSupportDialogEvents.invoke(
                UIEventMessageType.BONUS_DIALOG_SHOW,
                stackingDialogModel
            )
        }




        /**
         * A BonusDialogModel2 that is not Parcelable fails the cast with ClassCastException.
         */
        fun createBundleFromModel(bonusDialogModel: BonusDialogModel2): Bundle {
            return Bundle().apply {
                putParcelable(BONUS_DIALOG_MODEL_KEY, bonusDialogModel as Parcelable?)
            }
        }




        /**
         * Returns null when the bundle is null or lacks the key.
         */
        fun getModel(bundle: Bundle?): BonusDialogModel? {
            return bundle?.getParcelable(BONUS_DIALOG_MODEL_KEY)
        }




        /**
         * Starts a default model, tags it with the uuid, and casts the result of withUUID to
         * BonusDialogModel2.
         */
        fun create (uuid: String) : BonusDialogModel2 {
            return BonusDialogModel().withUUID(uuid) as BonusDialogModel2
        }
    }
}
