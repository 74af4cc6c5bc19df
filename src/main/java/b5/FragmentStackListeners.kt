package b5

import androidx.fragment.app.FragmentManager
import com.calbeza.orchestrator.utilities.logcat.LogcatHelper

/**
 * Traces the activity's back stack: each change is written to logcat (while the pipeline logger
 * is on) with the number of entries and the name of the top one.
 */
object FragmentStackListeners {
    @JvmStatic
    fun addBackStackChangedListener(fragmentManager: FragmentManager) {
        fragmentManager.addOnBackStackChangedListener {
            val count = fragmentManager.backStackEntryCount
            val top = if (count > 0) fragmentManager.getBackStackEntryAt(count - 1).name else null
            LogcatHelper.logcatInfo("Back stack: $count entries, top $top")
        }
    }
}
