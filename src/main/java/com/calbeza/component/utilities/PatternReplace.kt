package com.calbeza.component.utilities

/**
 * Puts the values into the text's numbered placeholders: "{0}" takes the first value, "{1}" the
 * second, and so on. A null value leaves its placeholder empty.
 */
fun String.patternReplace(vararg values: String?): String {
    var text = this
    values.forEachIndexed { index, value -> text = text.replace("{$index}", value ?: "") }
    return text
}
