/*
 * Wraps one searchable game entry so a view can load either its pod artwork or its exclusive badge
 * through the shared image provider. Both public loaders use one private helper, which puts the
 * CDN base URL in front of the stored path and passes the pod border drawable, the target view and
 * the optional callback.
 */
package com.calbeza.component.components.search

import android.widget.ImageView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.interfaces.ImageProviderInterface.ImageLoadCallback
import com.calbeza.component.models.GamePodModelBase

class SearchGamePodModel(val gameDictionary: SearchableGameDictionary) : GamePodModelBase() {

    override val imageSizeQualifier: String get() = GamePodModelBase.StandardImageSizes.CASINO_STANDARD_POD.sizeQualifier

    /**
     * A null path becomes an empty string, so the request URL is then the CDN base URL alone.
     */
    private fun getImagePath(): String = gameDictionary.sgpImagePath.orEmpty()

    private fun loadImage(path: String, imageView: ImageView, callback: ImageLoadCallback?) {
        val imageUrl = AppDepComponent.componentDep.clientConstantsInterface.cdnUrl + path

        AppDepComponent.componentDep.imageProviderInterface.loadImage(imageUrl,
            DrawableResourceIds.pod_border,
            imageView,
            callback)
    }

    fun loadPodImage(imageView: ImageView, callback: ImageLoadCallback?) {
        loadImage(getImagePath(), imageView, callback)
    }

    private fun getExclusiveIconPath(): String = gameDictionary.exclusiveImagePath.orEmpty()

    fun loadExclusiveImage(imageView: ImageView, callback: ImageLoadCallback?) {
        loadImage(getExclusiveIconPath(), imageView, callback)
    }

}
