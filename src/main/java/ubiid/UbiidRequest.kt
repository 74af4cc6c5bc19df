package ubiid

import com.google.gson.annotations.SerializedName

/**
 * The JSON body of the account-limit requests: the ubiids of the notifications it names.
 */
class UbiidRequest {
    @SerializedName("ubiids")
    var ubiidList: List<Int> = emptyList()
}
