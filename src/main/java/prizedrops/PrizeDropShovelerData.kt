package prizedrops

import com.google.gson.annotations.SerializedName

/**
 * A live update of a prize drop from the shoveler socket (topic prizedropsamounts_<id>).
 */
data class PrizeDropShovelerData(
    @SerializedName("prizeDropId") val prizeDropId: Int?,
    @SerializedName("endDate") val endDate: Long?,
    @SerializedName("freeSpinsList") val freeSpinsList: List<FreeSpinsPrizeResponse>?,
    @SerializedName("goldenChipsList") val goldenChipsList: List<GoldenChipsPrizeResponse>?,
    @SerializedName("cashList") val cashList: List<CashPrizeResponse>?,
    @SerializedName("totalPrizeRemaining") val totalPrizeRemaining: Int?
)
