package markets

import com.calbeza.component.enums.AppMarket

/**
 * Maps states and provinces to the markets that cover them. Only state-based markets list areas;
 * an area no market lists maps to the rest of the world.
 */
object MarketResolver {

    @JvmStatic
    fun mapStates(adminArea: String): AppMarket =
        AppMarket.values().firstOrNull { market -> market.areas.any { it.equals(adminArea, ignoreCase = true) } }
            ?: AppMarket.ROW

    @JvmStatic
    fun getAreaCodeForState(adminAreaName: AdminAreaName): String = mapStates(adminAreaName.name).areas.firstOrNull().orEmpty()
}

fun AdminAreaName.stateExists(): Boolean = MarketResolver.mapStates(name) != AppMarket.ROW

fun String.mapStates(): AppMarket = MarketResolver.mapStates(this)

/**
 * True for the name of a state-based market.
 */
fun String.isUsProject(): Boolean = AppMarket.values().any { it.name == this && it.areas.isNotEmpty() }
