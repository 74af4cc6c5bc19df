package com.calbeza.orchestrator.providers

import android.os.Parcel
import com.calbeza.orchestrator.AppDep
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Small helpers the request builders share: a gaming-services URL builder with its path, a URL
 * with its query appended, and an optional int written to a parcel as flag then value.
 */
object GamingServicesRequestBuilder {

    /**
     * The web product URL with the given path segments added, ready for query parameters.
     */
    @JvmStatic
    fun pathBuilder(vararg segments: String): HttpUrl.Builder {
        val builder = AppDep.dep.clientConstantsProvider.getBaseWebProductURL().toHttpUrl().newBuilder()
        segments.forEach { builder.addPathSegment(it) }
        return builder
    }

    @JvmStatic
    fun buildUrl(base: String, query: String): String = base + query

    @JvmStatic
    fun writeOptionalInt(out: Parcel, flag: Int, value: Int) {
        out.writeInt(flag)
        out.writeInt(value)
    }
}
