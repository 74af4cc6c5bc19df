package config

import android.view.View
import android.view.ViewGroup
import com.calbeza.orchestrator.PresentationLayer

/**
 * The on-screen button that opens the configuration editor (environment and market switching).
 * Release builds carry no editor, so there is no button to show or remove.
 */
class ConfigFactory {
    val hasEditor: Boolean = false

    fun showEditorButton(rootView: View, presentationLayer: PresentationLayer) {}

    fun removeEditorButton(group: ViewGroup?) {}
}
