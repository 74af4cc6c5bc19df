/*
 * Builds a game pod's image URL by joining the CDN base, the image location, the base image name,
 * the subclass's size and version qualifiers, and an optional character suffix, then hands it to
 * the image provider. Subclasses supply only imageSizeQualifier, and optionally
 * imageVersionQualifier.
 */
package com.calbeza.component.models

import android.widget.ImageView
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.interfaces.ImageProviderInterface

/**
 * Builds a game pod's image URL from the CDN, the content's image location, the game's base image
 * name and the size and version qualifiers of the subclass.
 */
abstract class GamePodModelBase {

    /**
     * Size suffixes that a subclass can return from imageSizeQualifier.
     */
    enum class StandardImageSizes(val sizeQualifier: String) {
        STANDARD_GAME_POD("_S"),
        CASINO_STANDARD_POD("_CS"),
        CASINO_PILLARBOX_POD("_CP"),
        CASINO_LETTERBOX_POD("_CL")
    }

    abstract val imageSizeQualifier: String

    /**
     * When this is null, nothing is added to the URL between the size qualifier and the character
     * suffix.
     */
    open val imageVersionQualifier: String?
        get() = null

    fun loadPodImage(
        toView: ImageView,
        baseImageName: String,
        hasCharacter: Boolean,
        callback: ImageProviderInterface.ImageLoadCallback?
    ) {
        val componentDep = AppDepComponent.getComponentDep()
        // Each part is joined without separators. For example, cdnUrl "C/", location "img/", base
        // "pod1", size "_S", version null and hasCharacter true give "C/img/pod1_S_C.png". A null
        // location adds nothing.
        val imageUrl = componentDep.clientConstantsInterface.cdnUrl +
                (componentDep.contentProviderInterface.imageLocation ?: "") +
                baseImageName +
                imageSizeQualifier +
                (imageVersionQualifier ?: "") +
                (if (hasCharacter) CHARACTER_QUALIFIER else "") +
                IMAGE_EXTENSION
        // This matches the (url, animationId, target, callback) overload, so pod_border fills the
        // animationId slot.
        componentDep.imageProviderInterface.loadImage(imageUrl, DrawableResourceIds.pod_border, toView, callback)
    }

    companion object {
        private const val CHARACTER_QUALIFIER = "_C"
        private const val IMAGE_EXTENSION = ".png"
    }
}
