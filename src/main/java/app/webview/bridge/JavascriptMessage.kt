/*
 * Builds a javascript: URL that calls a page-side handler with an object of parameters. The
 * parameters keep insertion order, starting with the message name, and each value is rendered by
 * its type. asEvaluateJavaScriptString then joins them into handler.postMessage({...}). With
 * passAsString the object is wrapped in a single-quoted string, and without usePostMessageMethod
 * the .postMessage part is cut out so the handler itself is called.
 */
package app.webview.bridge

import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * Class to construct Javascript message from Android to pass to the Javascript side.
 *
 * Allows for setting a parameter/value pair with values formatted according to the type.
 * Initial message is set by the message parameter and allows to define the Javascript
 * handler name upon which the message will be received by the JS side.
 *
 * @constructor Creates new Javascript message with message name passed as param
 */
class JavascriptMessage @JvmOverloads constructor(
    message: String,
    private val handler: String = "membersPostMessageHandler",
    private val passAsString: Boolean = false,
    private val usePostMessageMethod: Boolean = true
) {

    companion object {
        private val PRIMITIVE_TYPES: Set<KClass<out Any>> = setOf(
            Boolean::class,
            Char::class,
            Byte::class,
            Short::class,
            Int::class,
            Long::class,
            Float::class,
            Double::class
        )

        private val PRIMITIVE_ARRAY_TYPES: Set<KClass<out Any>> = setOf(
            Array<Boolean>::class,
            Array<Char>::class,
            Array<Byte>::class,
            Array<Short>::class,
            Array<Int>::class,
            Array<Long>::class,
            Array<Float>::class,
            Array<Double>::class
        )
    }

    /**
     * A LinkedHashMap keeps "message" first. Adding an existing key replaces its value but keeps
     * its position, so addParameter("message", ...) would replace the message name.
     */
    private val parameters: LinkedHashMap<String, Any> = LinkedHashMap()

    init {
        parameters["message"] = message
    }

    private fun getParameterAsFormattedString(value: Any): StringBuilder {
        val result = StringBuilder()

        // A value that matches no branch, such as a List or Map, renders as empty text, leaving
        // just "key": in the output.
        when {
            value is String -> {
                result.append(JSONObject.quote(value))
            }

            value is Char -> {
                result.append(JSONObject.quote(value.toString()))
            }

            // Numbers and booleans are written with toString, so 2.5 stays 2.5 and true stays
            // true, unquoted.
            value::class in PRIMITIVE_TYPES -> {
                result.append(value)
            }

            value is Array<*> -> {
                result.append("[")

                // Each String element is quoted, and a null element becomes the quoted text
                // "null". An array type that matches neither branch renders as [].
                if (value.javaClass.componentType == String::class.java) {
                    result.append(
                        value.joinToString("") { JSONObject.quote("$it") + ", " }
                    )
                } else if (value::class in PRIMITIVE_ARRAY_TYPES) {
                    // Only Char elements are quoted. For example, arrayOf(1, 2) builds "[1, 2, ",
                    // the trim below drops the last ", ", and the result is [1, 2].
                    result.append(
                        value.joinToString("") { (if (it is Char) JSONObject.quote("$it") else "$it") + ", " }
                    )
                }

                // drops the trailing ", " separator
                if (result.length > 1) result.delete(result.length - 2, result.length)
                result.append("]")
            }
        }
        return result
    }

    /**
     * Backslashes are doubled first, so the backslashes added for quotes afterwards are not
     * doubled again.
     */
    private fun escapeForSingleQuotedLiteral(text: CharSequence): String =
        text.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

    /**
     * Adds parameter/value pair to Javascript message.
     */
    fun addParameter(key: String, value: Any) {
        parameters[key] = value
    }

    val asEvaluateJavaScriptString: String
        get() {
            // With handler "window", passAsString true and one result parameter, this gives
            // javascript:window.postMessage('{"message": "X", "result": "true"}');
            val result = StringBuilder("javascript:")
            result.append(handler)
            result.append(
                if (passAsString) ".postMessage(\'{" else ".postMessage({"
            )
            val body = StringBuilder()
            for ((key, value) in parameters) {
                body.append(JSONObject.quote(key))
                    .append(": ")
                    .append(getParameterAsFormattedString(value))
                    .append(", ")
            }
            // The body always holds at least the message entry, so removing the trailing ", "
            // never runs past the start.
            body.delete(body.length - 2, body.length)
            // Escaping applies only in string mode, where the body sits inside a single-quoted
            // literal. Doubling the backslashes keeps JSON escapes intact once JavaScript parses
            // the literal.
            result.append(if (passAsString) escapeForSingleQuotedLiteral(body) else body)
            result.append(if (passAsString) "}');" else "});")
            return (if (usePostMessageMethod) result.toString() else {
                // start is the index just after the handler name, so removing ".postMessage"
                // leaves, for example, javascript:membersPostMessageHandler({...});
                val start = "javascript:".length + handler.length
                result.delete(start, start + ".postMessage".length).toString()
            })
        }
}
