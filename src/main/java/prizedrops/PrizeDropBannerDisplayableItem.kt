package prizedrops

import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.components.gamepod.GameDictionary
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The prize-drop row of the home page. An inactive item (the default) shows nothing; the live
 * updates change its end time and amount in place.
 */
@Parcelize
data class PrizeDropBannerDisplayableItem(
    val isActive: Boolean = false,
    val endsInText: String? = null,
    var expiresIn: Long? = null,
    val hoursText: String? = null,
    val minutesText: String? = null,
    val secondsText: String? = null,
    val prizeDropId: Int? = null,
    val order: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val prizesTitle: String? = null,
    val snowflakeImage: String? = null,
    val gamesGridTitle: String? = null,
    var gamesSliderList: List<GameDictionary>? = null,
    val availablePrizeGameIdList: List<Int?>? = null,
    val termsAndConditions: TermsAndConditions? = null,
    var amount: Int? = null
) : AdapterItem, Parcelable
