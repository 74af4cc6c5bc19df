package altauth

import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed

/**
 * The answer to setting an alternative login (a PIN); the feed parcels it.
 */
abstract class SetAltAuthData : BaseFeed(), Parcelable
