package com.calbeza.orchestrator.providers

import android.os.Parcel
import com.calbeza.orchestrator.AppDep
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Small request helpers shared by NetworkRequestProvider and the feeds.
 */
object GamingServicesRequestBuilder {

    /**
     * The web product base URL with the given path segments added, ready for more segments or
     * query parameters.
     */
    @JvmStatic
    fun pathBuilder(vararg segments: String): HttpUrl.Builder {
        val builder = AppDep.getDep().getClientConstantsProvider().getBaseWebProductURL().toHttpUrl().newBuilder()
        segments.forEach { builder.addPathSegment(it) }
        return builder
    }

    @JvmStatic
    fun buildUrl(base: String?, query: String?): String = base + query

    /**
     * Writes a present optional int: the presence flag, then the value.
     */
    @JvmStatic
    fun writeOptionalInt(out: Parcel, flag: Int, value: Int) {
        out.writeInt(flag)
        out.writeInt(value)
    }
}
