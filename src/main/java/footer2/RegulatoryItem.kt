package footer2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A regulator's icon in the native footer; a tap opens footerURL outside the app.
 */
@Parcelize
data class RegulatoryItem(
    var footerURL: String? = null,
    var footerItemImageURL: String? = null,
    var accessibilityLabel: String? = null
) : Parcelable
