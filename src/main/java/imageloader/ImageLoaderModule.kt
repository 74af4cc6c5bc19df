package imageloader

import com.bumptech.glide.module.GlideModule

/**
 * A module that sets up the image loader. Glide finds it through the application's manifest
 * meta-data (value "GlideModule").
 */
interface ImageLoaderModule : GlideModule
