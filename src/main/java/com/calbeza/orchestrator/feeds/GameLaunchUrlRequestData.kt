/*
 * Holds the fields of a game-launch-URL request, whose SerializedName keys give the JSON that
 * GameLaunchUrlFeed sends as the request body. It can also be parceled. writeToParcel and the
 * creator must agree field by field on order and encoding: strings go as-is, the Boolean as 1 or
 * 0, and each nullable Int as a presence flag, followed by the value only when it is present.
 */
package com.calbeza.orchestrator.feeds

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.orchestrator.providers.GamingServicesRequestBuilder
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument instance has all nullable fields null and
 * freePlay false.
 */
data class GameLaunchUrlRequestData(
    @SerializedName("game_token") var gameToken: String? = null,
    @SerializedName("game_management_product_id") var gameManagementProductId: Int? = null,
    @SerializedName("free_play") var freePlay: Boolean = false,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("language_code") var languageCode: String? = null,
    @SerializedName("os") var os: Int? = null,
    @SerializedName("device") var device: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameLaunchUrlRequestData> = GameLaunchUrlRequestDataCreator()
    }

    class GameLaunchUrlRequestDataCreator : Parcelable.Creator<GameLaunchUrlRequestData> {
        override fun createFromParcel(src: Parcel): GameLaunchUrlRequestData {
            return GameLaunchUrlRequestData(
                src.readString(),
                if (src.readInt() == 0) null else src.readInt(),
                src.readInt() != 0,
                src.readString(),
                src.readString(),
                if (src.readInt() == 0) null else src.readInt(),
                src.readString()
            )
        }

        override fun newArray(size: Int): Array<GameLaunchUrlRequestData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.gameToken)
        // Null is written as a lone 0 so the creator reads no value after it; a present id goes
        // through writeOptionalInt with flag 1.
        if (this.gameManagementProductId == null) out.writeInt(0) else GamingServicesRequestBuilder.writeOptionalInt(
            out,
            1,
            gameManagementProductId!!
        )
        out.writeInt(if (freePlay) 1 else 0)
        out.writeString(this.countryCode)
        out.writeString(this.languageCode)
        // Encoded the same way as gameManagementProductId, and read back in the sixth argument
        // position.
        if (this.os == null) out.writeInt(0) else GamingServicesRequestBuilder.writeOptionalInt(out, 1, os!!)
        out.writeString(this.device)
    }

    /**
     * Lists every field in declaration order, in the same shape as a data class's generated text.
     */
    override fun toString(): String{
        return "GameLaunchUrlRequestData(gameToken=" +
                "$gameToken, " +
                "gameManagementProductId=$gameManagementProductId, "+
                "freePlay=$freePlay, " +
                "countryCode=$countryCode, " +
                "languageCode=$languageCode, " +
                "os=$os, " +
                "device=$device)"
    }
}
