package com.calbeza.component.utilities

import com.calbeza.component.interfaces.ImageProviderInterface

/**
 * Image callbacks that name the requester and the kind of image.
 */
object ImageCallbackFactory {
    fun imageCallback(tag: String, imageType: ImageType): ImageProviderInterface.ImageLoadCallback =
        ImageProviderInterface.sourceAndTypeCallback(tag, imageType.name)
}
