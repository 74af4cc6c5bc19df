/*
 * Dialog model for the session-limit warning, filled in entirely during construction. Its message
 * is the limit subtitle, coloured across its whole length, then a blank line, then the
 * gambling-help text with the helpline linked as "tel:" and coloured green.
 */
package com.calbeza.component.components.casinonj

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.calbeza.component.AppDepComponent
import com.calbeza.component.ColorResources
import com.calbeza.component.StringResources
import com.calbeza.component.providers.DialogModelProvider
import com.calbeza.component.utilities.PlaceholderLinks

class SessionLimitReachedModel () : DialogModelProvider() {

    /**
     * Fixed identifier, so every instance of this dialog shares one id.
     */
    override var uuid: String = "SESSION_LIMIT_REACHED"

    init {
        withTitle(StringResources.You_are_about_to_be_logged_out)
        withButtonPositive(StringResources.ok)
        // The message is set last, after the title and button.
        withMessage(getFormatMessage())
    }

    private fun getFormatMessage () :CharSequence {

        val context = AppDepComponent.componentDep.appContext
        val subTitleColor = ContextCompat.getColor(context, ColorResources.sessionLimitReachedSubTitle)
        val str = SpannableString(getString(StringResources.Your_requested_session_limit_is_about_to_be_reached))
        // The span covers indexes 0 to length, so the whole subtitle takes
        // sessionLimitReachedSubTitle.
        str.setSpan(
            ForegroundColorSpan(subTitleColor),
            0,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val s1800GAMBLER = getString(StringResources.link_url_1_800_GAMBLER).toString()
        // The same help text seeds both the plain builder and the spannable that the link helper
        // receives.
        val msg = StringBuilder(getString(StringResources.If_you_or_someone_you_know_has_a_gambling_problem))
        val spannable = SpannableStringBuilder(getString(StringResources.If_you_or_someone_you_know_has_a_gambling_problem))

        PlaceholderLinks.applyPlaceHolderLink(
            text = s1800GAMBLER,
            ph = s1800GAMBLER,
            link = "tel:" + s1800GAMBLER,
            spannable = spannable,
            sb = msg,
            resourceColor = ContextCompat.getColor(
                AppDepComponent.componentDep.appContext, ColorResources.green_button_v8))

        // The two newlines leave one blank line between subtitle and help text. also stores the
        // result in message as well as returning it to withMessage in init.
        return SpannableStringBuilder(str)
            .append("\n")
            .append("\n")
            .append(spannable)
            .also { message = it }

    }
}
