/*
 * Sets view backgrounds from drawables resolved with the given context's theme.
 */
package theme

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.calbeza.component.R

/**
 * Applies the app's theme colours to views.
 */
object ThemeUtils {
    /**
     * Java callers reach it as ThemeUtils.setCasinoBackgroundColor directly.
     */
    @JvmStatic
    fun setCasinoBackgroundColor(context: Context, view: View) {
        view.background = ContextCompat.getDrawable(context, R.drawable.casino_background)
    }
}
