package com.calbeza.component.utilities

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan

/**
 * Turns a placeholder in a text into a tappable link.
 */
object PlaceholderLinks {

    /**
     * Replaces the first ph in sb, and at the same place in spannable, with text, and links that
     * text to link, coloured with resourceColor when one is given. Nothing changes when sb lacks ph.
     */
    fun applyPlaceHolderLink(
        text: String,
        ph: String,
        link: String,
        spannable: SpannableStringBuilder,
        sb: StringBuilder,
        resourceColor: Int?
    ) {
        val start = sb.indexOf(ph)
        if (start < 0) return
        val end = start + text.length
        sb.replace(start, start + ph.length, text)
        spannable.replace(start, start + ph.length, text)
        spannable.setSpan(URLSpan(link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        resourceColor?.let { spannable.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
