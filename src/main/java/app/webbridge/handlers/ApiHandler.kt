/*
 * Base for web bridge message handlers. process() compares the message's "message" field with the
 * handler's api name and, when a required handler is configured, checks that the host lists it. It
 * then stores the message and calls the subclass's onApiMatching(). When the name differs or the
 * required handler is absent, it returns true without calling the subclass.
 */
package app.webbridge.handlers

import org.json.JSONObject

import logging.WebViewPluginLogger

abstract class ApiHandler @JvmOverloads constructor(
    private val api:String,
    private val requiredHandler : String? = null) {

	/**
	 * Assigned only by process() just before onApiMatching(), so subclasses can read it there.
	 * Reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var jsonMessage:JSONObject

	@JvmOverloads
	fun process(jsonMessage:JSONObject, apiHandlers : List<String>? = null) : Boolean {
		val messageApi = jsonMessage.optString("message")
		apiHandlers?.forEach {
			// Logs each host handler paired with the incoming api name, whether or not the name
			// matches.
			WebViewPluginLogger.pluginCheck("$it:$messageApi")
		}

		//check apiHandlers to see if the implementing host supports this scheme.
		if (api == messageApi) {
			// When requiredHandler is set this block always returns, so the two lines after it run
			// only when it is null. The required handler is matched ignoring case, and a null
			// apiHandlers list counts as not listing it.
			requiredHandler?.let {
				if(apiHandlers?.any{it.equals(requiredHandler, true)} == true) {
					this.jsonMessage = jsonMessage
					return onApiMatching()
				} else {
					return true
				}
			}

			this.jsonMessage = jsonMessage
			return onApiMatching()
		}
		return true
	}

	abstract fun onApiMatching():Boolean
}
