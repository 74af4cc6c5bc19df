package prizedrops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Terms text with a "{}" placeholder where the link text goes, and the link it opens.
 */
@Parcelize
data class TermsAndConditions(
    val text: String,
    val linkText: String,
    val link: String
) : Parcelable
