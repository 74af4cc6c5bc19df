/*
 * Builds the dialog shown after logout: a fixed title and OK button with a gambling-help message
 * whose helpline text is coloured and linked with a "tel:" URI. show posts SHOW_LOGOUT_POSTMODAL
 * with a freshly built model. Parceling stores only one int, and unparceling discards it and calls
 * getModel again, so a restored dialog's text always comes from the current resources.
 */
package com.calbeza.component.components.casinonj

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.StringResources
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.uiEvents.ChildSupportDialogEvents
import com.calbeza.component.uiEvents.UIEventMessageType
import com.calbeza.component.utilities.PlaceholderLinks

class PostLogoutDialogModel () : DialogModelProvider() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a single marker value; createFromParcel reads it back and ignores it.
        out.writeInt(1)
    }

    companion object {
        private const val TEL = "tel:"
        @JvmField
        val CREATOR: Parcelable.Creator<PostLogoutDialogModel> = PostLogoutDialogCreator()
        /**
         * Identifies this dialog by the class's canonical name.
         */
        private val UUID = PostLogoutDialogModel::class.java.canonicalName

        fun initMessage () : CharSequence {

            val res = getString(StringResources.If_you_or_someone_you_know_has_a_gambling_problem)
            val sb = StringBuilder(res)
            val spannable = SpannableStringBuilder(res)
            val s_1_800_GAMBLER = getString(StringResources.link_url_1_800_GAMBLER)
            // Prefixing "tel:" turns the helpline string into a dialable link.
            val l_1_800_GAMBLER = TEL + s_1_800_GAMBLER

            // The helpline string is passed as both text and placeholder, and the link is coloured
            // with green_button_v8.
            PlaceholderLinks.applyPlaceHolderLink(
                text = s_1_800_GAMBLER,
                ph = s_1_800_GAMBLER,
                link = l_1_800_GAMBLER,
                spannable = spannable,
                sb = sb,
                resourceColor = ContextCompat.getColor(getContext(), ColorResources.green_button_v8)
            )
            // Only the spannable is returned; sb is handed to the helper but not used afterwards.
            return spannable
        }

        private fun getContext() : Context {
            // Strings and colours come from the application context, so no Activity is needed to
            // build the model.
            return AppDepComponent.componentDep.getAppContext()
        }

        private fun getString (res:Int) : String {
            return getContext().getString(res)
        }

        fun getModel () : PostLogoutDialogModel {
            val model = PostLogoutDialogModel()
                .withUUID(UUID)
                .withTitle(StringResources.You_have_been_logged_out_of_your_account)
                .withMessage(initMessage())
                .withButtonPositive(getString(StringResources.ok)) as PostLogoutDialogModel
            return model
        }

        fun show () {ChildSupportDialogEvents.invoke(UIEventMessageType.SHOW_LOGOUT_POSTMODAL, getModel())}
    }

    class PostLogoutDialogCreator : Parcelable.Creator<PostLogoutDialogModel> {
        override fun createFromParcel(parcel: Parcel): PostLogoutDialogModel {
            // Consumes the marker from writeToParcel so the parcel's read position matches what
            // was written.
            parcel.readInt()
            return getModel()
        }

        override fun newArray(size: Int): Array<PostLogoutDialogModel?> {
            return arrayOfNulls(size)
        }
    }


}
