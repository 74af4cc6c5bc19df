package dualdrop

import com.calbeza.component.components.dualdrop_slider.JackpotClubPhase
import com.google.gson.annotations.SerializedName

/**
 * One jackpot club update from the shoveler topic: community and weekly jackpot amounts, phases,
 * tickets and draw dates, and the totals paid out.
 */
data class JackpotClubPollData(
    @SerializedName("cja") val cja: Float? = null,
    @SerializedName("cjcp") val cjcp: JackpotClubPhase? = null,
    @SerializedName("cta") val cta: Int? = null,
    @SerializedName("cdd") val cdd: String? = null,
    @SerializedName("wja") val wja: Float? = null,
    @SerializedName("wjcp") val wjcp: JackpotClubPhase? = null,
    @SerializedName("wta") val wta: Int? = null,
    @SerializedName("wdd") val wdd: String? = null,
    @SerializedName("a1mpo") val a1mpo: Boolean? = null,
    @SerializedName("tapo") val tapo: Float? = null
)
