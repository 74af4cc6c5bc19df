/*
 * Holds an incentive banner's feed data and makes it Parcelable: images, texts, game token,
 * display order and a hide-after-play flag. writeToParcel and IncentiveBannerDataCreator must
 * handle the same fields in the same order, because the creator passes the values it reads
 * straight to the constructor by position.
 */
package banner

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed

data class IncentiveBannerData(
    var hideBannerWhenPlayed: Boolean = false,
    var gameToken:String? = "",
    var backgroundImage:String = "",
    var splashImage:String = "",
    var charImageLeft:String? = "",
    var charImageRight:String? = "",
    var logoImage:String = "",
    val order: Int = 0,
    var promoText:String = "",
    var playAgainText:String = "",
    var localPlayAgainTime:String = "",
    var playBtnText:String = "") : BaseFeed(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The Boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        writeInt(if(hideBannerWhenPlayed) 1 else 0)
        writeString(gameToken)
        writeString(backgroundImage)
        writeString(splashImage)
        writeString(charImageLeft)
        writeString(charImageRight)
        writeString(logoImage)
        writeInt(order)
        writeString(promoText)
        writeString(playAgainText)
        writeString(localPlayAgainTime)
        writeString(playBtnText)
    }

    class IncentiveBannerDataCreator : Parcelable.Creator<IncentiveBannerData> {
        override fun createFromParcel(parcel: Parcel): IncentiveBannerData {
            return with(parcel) {
                // Arguments are positional and follow the write order exactly; for example, the
                // eighth value read is the order Int. Non-null String fields fall back to "" if
                // the parcel holds null, while gameToken and both character images keep null.
                IncentiveBannerData(
                    readInt() != 0,
                    readString(),
                    readString() ?: "",
                    readString() ?: "",
                    readString(),
                    readString(),
                    readString() ?: "",
                    readInt(),
                    readString() ?: "",
                    readString() ?: "",
                    readString() ?: "",
                    readString() ?: ""
                )
            }
        }

        override fun newArray(size: Int): Array<IncentiveBannerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncentiveBannerData> = IncentiveBannerDataCreator()
    }
}
