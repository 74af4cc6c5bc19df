/*
 * Keyboard, screen-size and vibration helpers. The keyboard calls work through the given view's
 * own context and window. The screen and vibration calls read the application context, which is
 * fetched from the dependency component each time it is used.
 */
package com.calbeza.component.utilities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calbeza.component.AppDepComponent

/**
 * Keyboard and device helpers.
 */
object KeyboardUtils {

    /**
     * Read anew on every use rather than stored, so it reflects whatever the dependency component
     * holds at that moment.
     */
    private val context: Context
        get() = AppDepComponent.getComponentDep().appContext

    fun showKeyboard(view: View) {
        // Focus comes first, since the input method shows the keyboard for the view that has
        // focus.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * With forced, the keyboard shows even when the user did not ask for it.
     */
    fun showKeyboard(view: View, forced: Boolean) {
        // With SHOW_FORCED the keyboard can stay up until it is hidden explicitly, not just when
        // the view loses focus.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, if (forced) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View?) {
        // A null view has no window token to hide the keyboard from, so nothing happens.
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The masked size values rise with screen size, so both large and extra-large screens count as
     * tablets.
     */
    fun isTablet(): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * The size in pixels of the screen area the app can use.
     */
    val appUsableScreenSize: Point
        get() = context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    fun vibrate(durationMillis: Int) {
        // Returns quietly when the device offers no vibrator service.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(durationMillis.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
