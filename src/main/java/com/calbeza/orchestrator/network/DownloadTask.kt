package com.calbeza.orchestrator.network

import android.os.Bundle
import com.calbeza.component.feeds.FeedError2
import com.calbeza.orchestrator.services.ServiceMessageType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import okhttp3.Call

/**
 * Runs a feed's request through NetworkTask and parses the answer with Gson into the types the feed's
 * callback declares: DownloadCallback<T, E> parses a success into T and an expected error (the body
 * of a gaming-services 400) into E. Adapters given by the feed are registered for their classes
 * before parsing. A failure without a body to parse reaches the callback as null.
 */
object DownloadTask {

    @JvmStatic
    @JvmOverloads
    fun <T, E> executeDownloadRequest(type: ServiceMessageType, callback: DownloadCallback<T, E>, bundle: Bundle? = null) {
        val types = callbackTypes(callback)
        val gson = Gson()

        NetworkTask.executeNetworkDownloadRequest(type, object : NetworkCallback {
            override fun onResponse(response: String) {
                deliverSuccess(gson, response, types[0], callback)
            }

            override fun onFailure(call: Call?, e: IOException) {
                callback.onFailure(noError(gson, types[1]))
            }

            override fun onCancelled(call: Call) {
                callback.onCancelled()
            }
        }, bundle ?: Bundle())
    }

    /**
     * For the feeds that name only their result type; their errors are always FeedError2.
     */
    @JvmStatic
    fun <T> executeDownloadRequestGamingServices(type: ServiceMessageType, callback: DownloadCallback<T, FeedError2>, bundle: Bundle) {
        executeDownloadRequestGamingServices<T, FeedError2>(type, callback, bundle, null)
    }

    @JvmStatic
    fun <T, E> executeDownloadRequestGamingServices(type: ServiceMessageType, callback: DownloadCallback<T, E>,
                                                    bundle: Bundle = Bundle(), adapters: Map<Class<*>, Any>? = null) {
        val types = callbackTypes(callback)
        val gson = if (adapters.isNullOrEmpty()) Gson() else GsonBuilder().apply {
            adapters.forEach { (cls, adapter) -> registerTypeAdapter(cls, adapter) }
        }.create()

        NetworkTask.executeNetworkDownloadRequestGamingServices(type, object : GamingNetworkCallback {
            override fun onResponse(response: String) {
                deliverSuccess(gson, response, types[0], callback)
            }

            override fun onFailure(errorResponse: String) {
                val error: E? = try {
                    gson.fromJson<E>(errorResponse, types[1])
                } catch (e: JsonParseException) {
                    null
                }
                callback.onFailure(error ?: noError(gson, types[1]))
            }

            override fun onFailure(call: Call?, e: IOException) {
                callback.onFailure(noError(gson, types[1]))
            }

            override fun onCancelled(call: Call) {
                callback.onCancelled()
            }
        }, bundle)
    }

    @JvmStatic
    fun cancelDownloadRequest(type: ServiceMessageType) {
        NetworkTask.cancelDownloadRequest(type)
    }

    private fun <T, E> deliverSuccess(gson: Gson, response: String, type: Type, callback: DownloadCallback<T, E>) {
        // A feed that names an abstract type (BaseFeed) does not read the answer; there is nothing
        // gson could build for it.
        if (type is Class<*> && Modifier.isAbstract(type.modifiers)) {
            callback.onSuccess(null)
            return
        }
        val result: T? = try {
            gson.fromJson<T>(response, type)
        } catch (e: JsonParseException) {
            callback.onFailure(noError(gson, callbackTypes(callback)[1]))
            return
        }
        callback.onSuccess(result)
    }

    /**
     * The two type arguments of DownloadCallback as the callback's class binds them, followed up
     * through its superclasses (a BundleCallback<T> binds both to T).
     */
    private fun callbackTypes(callback: DownloadCallback<*, *>): Array<Type> {
        val bindings = HashMap<TypeVariable<*>, Type>()
        var cls: Class<*> = callback.javaClass
        while (cls != DownloadCallback::class.java) {
            val superType = cls.genericSuperclass
            val superClass = cls.superclass
            if (superType is ParameterizedType) {
                superClass.typeParameters.forEachIndexed { i, variable ->
                    val argument = superType.actualTypeArguments[i]
                    bindings[variable] = (argument as? TypeVariable<*>)?.let { bindings[it] } ?: argument
                }
            }
            cls = superClass
        }
        return DownloadCallback::class.java.typeParameters.map { variable ->
            bindings[variable] ?: Any::class.java
        }.toTypedArray()
    }

    /**
     * A failure without a readable error body still hands the callback an error: an empty one.
     */
    private fun <E> noError(gson: Gson, type: java.lang.reflect.Type): E = gson.fromJson("{}", type)
}
