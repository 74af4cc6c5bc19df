package footer2

import android.os.Parcelable
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.feeds.HelpLink
import kotlinx.parcelize.Parcelize

/**
 * The footer row of a page list; tag is the analytics tag of the page that shows it.
 */
@Parcelize
data class Footer(
    val nativeFooter: NativeFooter?,
    val helpLinks: List<HelpLink>?,
    val tag: String?
) : AdapterItem, Parcelable
