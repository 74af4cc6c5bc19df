package com.calbeza.orchestrator.feeds

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName

/**
 * The WithholdingTaxResponse holds the result of the withholding tax
 * feed response. It currently contains a parcelable creator and there is
 * also an isTaxApplied field that holds the parsed data
 */
open class WithholdingTaxResponse: BaseFeed, Parcelable {

    /**
     * isTaxApplied contains the parsed json data
     */
    @SerializedName("ita")
    var isTaxApplied = false

    constructor(isTaxApplied: Boolean) {
        this.isTaxApplied = isTaxApplied
    }

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int, 1 for true and 0 for false; createFromParcel must read the same single int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isTaxApplied) 1 else 0)
    }

    /**
     * The companion is named CREATOR so the Parcelable machinery can find it.
     */
    companion object CREATOR: Parcelable.Creator<WithholdingTaxResponse>{
        override fun createFromParcel(parcel: Parcel): WithholdingTaxResponse {
            // Any non-zero value reads as true.
            return WithholdingTaxResponse(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WithholdingTaxResponse?> {
            return arrayOfNulls(size)
        }
    }

}
