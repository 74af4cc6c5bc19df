/*
 * Runs HTTP download requests for service message types and cancels them. Every call goes through
 * one lazily built client that has its own Dispatcher, so the cancel methods see only calls made
 * here. Each execute method gets its request from NetworkRequestProvider, enqueues it, and maps
 * the response to a Status. That Status decides whether the body reaches the callback or an
 * IOException goes through onFailure, which sends cancelled calls to onCancelled.
 */
package com.calbeza.orchestrator.network

import android.os.Bundle
import com.calbeza.orchestrator.providers.NetworkRequestProvider
import com.calbeza.orchestrator.services.ServiceMessageType
import java.io.IOException
import http.OkHttpClientHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Response

object NetworkTask {
    /**
     * This stays null until the first getHttpClient call and is only read or written inside that
     * synchronized method.
     */
    private var httpClient: OkHttpClient? = null

    @JvmStatic
    @Synchronized
    fun getHttpClient(): OkHttpClient {
        // newBuilder keeps the shared client's settings and connection pool, while the fresh
        // Dispatcher gives this client a queue of its own.
        if (httpClient == null) {
            httpClient = OkHttpClientHolder.getOkHttpClient().newBuilder().
                dispatcher(Dispatcher()).build()
        }
        return httpClient!!
    }

    @JvmStatic
    fun executeNetworkDownloadRequest(type: ServiceMessageType,
        networkCallback: NetworkCallback,
        bundle: Bundle) {

        // OkHttp invokes these callbacks on a dispatcher thread, not on the caller's thread.
        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Success needs call.isCanceled() false and response.code equal to 200. Every other response
                // goes through onFailure with an empty IOException, where call.isCanceled() picks
                // onCancelled or onFailure.
                when (when (!call.isCanceled() && response.code == 200) {
                    true -> Status.SUCCESS
                    false -> Status.FAILURE
                }) {
                    Status.SUCCESS -> {
                        // string() reads the body and closes it. An IOException while reading is
                        // passed to onFailure, and the callback's onResponse is skipped.
                        networkCallback.onResponse(try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) })
                    }
                    Status.FAILURE -> {
                        // Closing the unread response releases its connection. For example, a 404
                        // arrives here and ends in onFailure, or in onCancelled if the call was
                        // cancelled.
                        response.close()
                        onFailure(call, IOException())
                    }
                    Status.FAILURE_WITH_EXPECTED_ERROR-> {
                        onFailure(call, IOException())
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                when (call.isCanceled()) {
                    true -> networkCallback.onCancelled(call)
                    false -> networkCallback.onFailure(call, e)
                }
            }
        }

        // When there is no request for the type, the callback fails at once on the calling thread
        // with a null call, and nothing is enqueued.
        val request = NetworkRequestProvider.getRequest(type, bundle) ?: return networkCallback.onFailure(null, IOException("No request for $type"))
        getHttpClient().newCall(request).enqueue(callback)
    }

    @JvmStatic
    fun executeNetworkDownloadRequestGamingServices(type: ServiceMessageType,
                                       networkCallback: GamingNetworkCallback,
                                       bundle: Bundle) {

        val callback = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // 200 and 204 both succeed. A 400 with call.isCanceled() false passes its body to the
                // callback as an expected error. Anything else goes through onFailure.
                when (when (!call.isCanceled() && (response.code == 200 || response.code == 204)) {
                    true -> Status.SUCCESS
                    // For example, 204 maps to SUCCESS and 400 to FAILURE_WITH_EXPECTED_ERROR,
                    // while 500, or any code on a cancelled call, maps to FAILURE.
                    false -> when(!call.isCanceled() && response.code == 400) {
                        true -> Status.FAILURE_WITH_EXPECTED_ERROR
                        false -> Status.FAILURE
                    }
                }) {
                    Status.SUCCESS -> {
                        networkCallback.onResponse(try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) })
                    }
                    Status.FAILURE -> {
                        response.close()
                        onFailure(call, IOException())
                    }
                    Status.FAILURE_WITH_EXPECTED_ERROR-> {
                        // The 400 body goes to the single-argument onFailure as the expected
                        // error, and a read error still falls back to onFailure(call, e).
                        networkCallback.onFailure(try { response.body!!.string() } catch (e: IOException) { return onFailure(call, e) })
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                when (call.isCanceled()) {
                    true -> networkCallback.onCancelled(call)
                    false -> networkCallback.onFailure(call, e)
                }
            }
        }

        val request = NetworkRequestProvider.getRequest(type, bundle) ?: return networkCallback.onFailure(null, IOException("No request for $type"))
        getHttpClient().newCall(request).enqueue(callback)
    }

    @JvmStatic
    fun cancelDownloadRequest(type: ServiceMessageType) {
        // A cancelled call that still reaches onResponse maps to FAILURE, so either way its
        // callback ends in onCancelled.
        synchronized(getHttpClient().dispatcher.runningCalls()) {
            for (call in getHttpClient().dispatcher.runningCalls()) {
                val request = call.request()

                // the request's untyped tag holds its service message type
                if (Any::class.java.cast(request.tag()) == type) {
                    call.cancel()
                }
            }
        }

        synchronized(getHttpClient().dispatcher.queuedCalls()) {
            for (call in getHttpClient().dispatcher.queuedCalls()) {
                val request = call.request()

                if (Any::class.java.cast(request.tag()) == type) {
                    call.cancel()
                }
            }
        }
    }

    @JvmStatic
    fun cancelAllDownloadRequests() {
        // Both execute methods enqueue on this one dispatcher, so every download made here is
        // cancelled.
        val dispatcher = getHttpClient().dispatcher
        synchronized(dispatcher) {
            // Queued async calls.
            for (call in dispatcher.queuedCalls()) {
                call.cancel()
            }

            // Running async calls.
            for (call in dispatcher.runningCalls()) {
                call.cancel()
            }

            // Running synchronous calls.
            for (call in dispatcher.runningCalls()) {
                call.cancel()
            }
        }
    }

    /**
     * Only the gaming variant chooses FAILURE_WITH_EXPECTED_ERROR, and only for a 400 on a call
     * that was not cancelled.
     */
    enum class Status {
        SUCCESS, FAILURE, FAILURE_WITH_EXPECTED_ERROR
    }
}
