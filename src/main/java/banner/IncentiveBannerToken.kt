package banner

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.gamepod.GameDictionary

class IncentiveBannerToken(
        gameToken: String?
        ) : GameDictionary(gameToken = gameToken){

    // Transient: the token is stored in the base's field too, and the games dictionary is saved
    // as JSON, which allows one field of a name.
    @Transient override var gameToken: String? = gameToken
        set(newGameToken){
            field = newGameToken
        }

    /**
     * Only gameToken is written, and createFromParcel reads that single string back, so both sides
     * must stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameToken)
    }

    class IncentiveBannerTokenCreator: Parcelable.Creator<IncentiveBannerToken> {
        override fun createFromParcel(parcel: Parcel): IncentiveBannerToken {
            return IncentiveBannerToken(parcel.readString())
        }

        override fun newArray(size: Int): Array<IncentiveBannerToken?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<IncentiveBannerToken> = IncentiveBannerTokenCreator()
    }
}
