/*
 * Holds a category's game list, read from JSON key "G", and carries it across Android parcels. The
 * companion fetches an instance through the event cache, keyed by the category's urlFriendlyName.
 * getGameListForCategory uses that fetch only to check for a non-null result, then returns the
 * provider's list for the same name. convertGamesListToGamesTreeMap passes the held list to the
 * games dictionary provider and then drops it. writeToParcel and GameListCreator share one field
 * order, and both must keep it.
 */
package com.calbeza.component.components.categories

import android.os.Parcel
import android.os.Parcelable
import com.calbeza.component.AppDepComponent
import com.calbeza.component.components.gamepod.GameDictionary
import com.calbeza.component.feeds.BaseFeed
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class CategoryGameList() : BaseFeed(), Parcelable {

    private val gameDictionaryListLock = Any()
    @SerializedName(value = "G")
    var gameDictionaryList: List<GameDictionary>? = null

    constructor(dictionaryList: List<GameDictionary>?) : this() {
        gameDictionaryList = dictionaryList
    }

    /**
     * Writes a 1 or 0 presence flag, then, for a present list, its size and each game. A list of
     * two games gives 1, 2, game, game, and createFromParcel reads back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = gameDictionaryList
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (game in list) {
                dest.writeParcelable(game, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun convertGamesListToGamesTreeMap(categoryFriendlyName: String?) {
        // After this call the list is null, so a second call passes null to the provider. The lock
        // covers only this method; writeToParcel and the setter do not take it.
        synchronized(gameDictionaryListLock) {
            AppDepComponent.componentDep.gamesDictionaryProvider.updateGlobalTreemap(categoryFriendlyName, gameDictionaryList)
            gameDictionaryList = null
        }
    }

    companion object {

        private fun makeGameListForCategoryRequest(gameCategoryDictionary: GameCategory,
                                                   useCache: Boolean): CategoryGameList? {
            return AppDepComponent.componentDep.eventCacheInterface.retrieveData(gameCategoryDictionary.urlFriendlyName, object : TypeToken<CategoryGameList>() {}.type, useCache) as CategoryGameList?
        }

        /**
         * Discards the fetched result and always allows the cache.
         */
        fun makeGameListForCategoryRequest(gameCategoryDictionary: GameCategory) {
            makeGameListForCategoryRequest(gameCategoryDictionary, true)
        }

        fun getGameListForCategory(gameCategoryDictionary: GameCategory,
                                   useCache: Boolean): List<GameDictionary>? {
            val gameList = makeGameListForCategoryRequest(gameCategoryDictionary, useCache)
            return if (gameList != null) {
                AppDepComponent.componentDep.gamesDictionaryProvider.getGameDictionaryListUsingFriendlyName(gameCategoryDictionary.urlFriendlyName)
            } else {
                null
            }
        }
        /**
         * Android finds this field by the name CREATOR to rebuild instances from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<CategoryGameList> = GameListCreator()
    }

    class GameListCreator : Parcelable.Creator<CategoryGameList> {
        override fun createFromParcel(parcel: Parcel): CategoryGameList {
            val list: ArrayList<GameDictionary>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CategoryGameList::class.java.classLoader))
                }
            }
            return CategoryGameList(list)
        }

        override fun newArray(size: Int): Array<CategoryGameList?> {
            return arrayOfNulls(size)
        }
    }

}
