package footer2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A social network link of the native footer: icon, optional label and the URL it opens.
 */
@Parcelize
data class SocialItem(
    var footerURL: String? = null,
    var footerItemImageURL: String? = null,
    var footerText: String? = null
) : Parcelable
