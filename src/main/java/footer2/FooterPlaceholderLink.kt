package footer2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A link written into the footer text: the placeholder is replaced by replacementText, linked to
 * link.
 */
@Parcelize
data class FooterPlaceholderLink(
    var placeholder: String = "",
    var replacementText: String = "",
    var link: String = ""
) : Parcelable
