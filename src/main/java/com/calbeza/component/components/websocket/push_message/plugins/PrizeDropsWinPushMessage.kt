/*
 * Holds a prize-drops win push message whose fields Gson maps to the JSON keys named in
 * SerializedName, and which can be written to and read back from a Parcel. writeToParcel and the
 * Parcel constructor must use the same order. The order is the PushMessageType name, then each
 * nullable Int as a presence flag followed by its value, then amount and currencyCode.
 * getMessageType turns the raw messageType code into a PrizeDropsWinType and treats null as 0.
 */
package com.calbeza.component.components.websocket.push_message.plugins

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.components.websocket.push_message.PushMessageType
import com.google.gson.annotations.SerializedName

data class PrizeDropsWinPushMessage(
        val type: PushMessageType,
        /**
         * <summary>
         * Winning's type.
         * </summary>
         * <remarks>
         * Value equals to 0 means no winning and the rest value matches value of <see cref="PrizeDropsWinType"/>.
         */
        @SerializedName("messageType") val messageType: Int? = 0,
        /**
         * <summary>
         * Number of free spins.
         * </summary>
         */
        @SerializedName("numberOfSpins")val numberOfSpins: Int?,
        /**
         *<summary>
         * Golden coins quantity.
         * </summary>
         */
        @SerializedName("gcQuantity")val gcQuantity: Int?,

        /**
         * <summary>
         * Winning's amount.
         * </summary>
         */

        @SerializedName("amount")val amount: String?,
        /**
         *<summary>
         * Winning's currency code.
         * </summary>
         */


        @SerializedName("currencyCode")val currencyCode: String?

) : Parcelable {

    /**
     * JvmName avoids a JVM signature clash with the messageType property getter, so Java callers
     * see getWinType. A code with no matching constant, such as 6, makes getByValue throw
     * NoSuchElementException.
     */
    @JvmName("getWinType")
    fun getMessageType(): PrizeDropsWinType = PrizeDropsWinType.getByValue(messageType ?: 0)

    /**
     * For each nullable Int, the constructor reads the flag first and reads the value only when
     * the flag is nonzero. For example, ints 1 then 3 give messageType 3 (Cash), while a single 0
     * gives null and nothing more is read for that field.
     */
    constructor(parcel: Parcel) : this(
            PushMessageType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        if (messageType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(messageType)
        }
        if (numberOfSpins == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfSpins)
        }
        if (gcQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gcQuantity)
        }
        out.writeString(amount)
        out.writeString(currencyCode)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds the static CREATOR
     * field it requires.
     */
    companion object CREATOR : Parcelable.Creator<PrizeDropsWinPushMessage> {
        override fun createFromParcel(parcel: Parcel) = PrizeDropsWinPushMessage(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PrizeDropsWinPushMessage?>(size)
    }


}
