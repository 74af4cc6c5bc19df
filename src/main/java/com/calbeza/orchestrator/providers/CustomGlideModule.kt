package com.calbeza.orchestrator.providers

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import imageloader.ImageLoaderModule
import network.OkHttpClientHolder
import okhttp3.Dispatcher
import java.io.InputStream

class CustomGlideModule : ImageLoaderModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // newBuilder copies the shared client's settings, so the changes below apply only to the
        // client used for image loads.
        val okHttpClientBuilder = OkHttpClientHolder.okHttpClient.newBuilder()
        okHttpClientBuilder.cookieJar(okhttp3.CookieJar.NO_COOKIES)
        // A fresh Dispatcher gives image requests their own queue and concurrency limits, apart
        // from the shared client's calls.
        okHttpClientBuilder.dispatcher(Dispatcher())
        val okHttpClient = okHttpClientBuilder.build()
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
