/*
 * Wraps a view as an autofill target, fetching AutofillManager from the view's context at
 * construction and throwing IllegalStateException when that service is unavailable.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager
import com.google.android.play.core.assetpacks.a0_2

class AutofillView(
    val view: View,
    val autofillTree: AutofillTree,
) : AutofillTarget {

    val autofillManager: AutofillManager = checkNotNull(
        view.context.getSystemService(AutofillManager::class.java)
    ) { "Autofill service could not be located." }

    init {
        a0_2.n(view)
    }
}
