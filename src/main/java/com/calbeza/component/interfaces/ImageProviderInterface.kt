package com.calbeza.component.interfaces

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/**
 * Loads images by URL, into a view or only for the callback. animationId is the resource of the
 * appear animation; width and height size the request.
 */
interface ImageProviderInterface {

    /**
     * Told how a load ended. The meta data names the requester in failure logs.
     */
    interface ImageLoadCallback {
        fun onSuccess(drawable: Drawable) {}

        fun onError() {}

        fun getMetaData(): Map<String, String> = emptyMap()
    }

    fun fetchImage(url: String?, callback: ImageLoadCallback? = null)

    fun loadImage(url: String?, animationId: Int, target: ImageView, width: Int, height: Int, callback: ImageLoadCallback?)

    fun loadImageWithRoundedCorners(url: String?, animationId: Int, target: ImageView, cornerRadius: Int, callback: ImageLoadCallback?)

    fun loadImageNoAnimation(url: String?, placeHolderRes: Int, target: ImageView, callback: ImageLoadCallback?)

    fun loadImage(url: String?, animationId: Int, target: ImageView, callback: ImageLoadCallback?)

    fun loadImage(url: String?, animationId: Int, target: ImageView, isOriginalSize: Boolean, callback: ImageLoadCallback?)

    fun loadImage(url: String?, target: ImageView, callback: ImageLoadCallback? = null)

    fun loadImage(url: String?, target: ImageView, animationId: Int, callback: ImageLoadCallback?)

    fun loadImage(url: String?, target: ImageView, width: Int, height: Int, callback: ImageLoadCallback?)

    fun loadImageNoAnimation(url: String?, target: ImageView, placeHolderRes: Int, callback: ImageLoadCallback?)

    fun loadImageNoAnimation(url: String?, target: ImageView, callback: ImageLoadCallback? = null)

    fun loadImageNoAnimation(url: String?, target: ImageView, width: Int, height: Int, callback: ImageLoadCallback? = null)

    /** Called with named arguments; the default image shows while loading. */
    fun loadImage(into: ImageView, imageUrl: String?, defaultImage: Int, addToCache: Boolean, imageCallback: ImageLoadCallback?)

    companion object {
        private const val SOURCE = "source"
        private const val TYPE = "type"

        @JvmStatic
        fun parseUri(url: String?): Uri = Uri.parse(url.orEmpty())

        @JvmStatic
        fun sourceAndTypeMetaData(source: String, type: String?): Map<String, String> =
            mapOf(SOURCE to source, TYPE to type.orEmpty())

        /**
         * A callback that only names the requester.
         */
        @JvmStatic
        fun sourceCallback(source: String): ImageLoadCallback = object : ImageLoadCallback {
            override fun getMetaData(): Map<String, String> = mapOf(SOURCE to source)
        }

        @JvmStatic
        fun sourceAndTypeCallback(source: String, type: String?): ImageLoadCallback = object : ImageLoadCallback {
            override fun getMetaData(): Map<String, String> = sourceAndTypeMetaData(source, type)
        }
    }
}
