/*
 * Abstract base for session header fragments that provides the transition hook and the argument
 * bundle format. createBundle packs a layout type name and a class-name tag.
 * getSessionHeaderFragment turns that tag back into a fragment by reflection, and falls back to a
 * plain SessionHeaderFragment2 when the class cannot be loaded or built.
 */
package com.calbeza.component.components.session_header

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.calbeza.component.fragments.BaseFragment2 as BaseViewBindingFragment
import com.calbeza.component.interfaces.FragmentTransitionHandler

abstract class SessionHeaderBaseFragment: BaseViewBindingFragment<ViewBinding>(), FragmentTransitionHandler {
    abstract override fun getShowFragmentTransaction(ft: FragmentTransaction): FragmentTransaction

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    companion object {
        fun createBundle(layoutType: SessionHeaderType, tag: String): Bundle {
            val bundle = Bundle()
            // BUNDLE_KEY holds the layout type name, which getLayoutTypeFromArguments reads back
            // with SessionHeaderType.valueOf.
            bundle.putString(BUNDLE_KEY, layoutType.name)
            bundle.putString(FRAGMENT_TAG_BUNDLE_KEY, tag)
            return bundle
        }

        fun getSessionHeaderFragment(modelBundle: Bundle): SessionHeaderFragment2 {
            return try {
                val tag = modelBundle.getString(FRAGMENT_TAG_BUNDLE_KEY)
                // The tag is used as a fully qualified class name, such as a subclass's TAG. A
                // missing tag becomes an empty name, which Class.forName rejects with
                // ClassNotFoundException, so the fallback is returned.
                val fragment = Class.forName(tag?:"").newInstance() as SessionHeaderFragment2
                fragment
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                SessionHeaderFragment2()
            } catch (e: InstantiationException) {
                e.printStackTrace()
                SessionHeaderFragment2()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                SessionHeaderFragment2()
            }
        }

        const val BUNDLE_KEY: String = "BUNDLE_KEY_ELAPSED_TIME"
        const val FRAGMENT_TAG_BUNDLE_KEY: String = "FRAGMENT_TAG_BUNDLE_KEY"
        val TAG: String = SessionHeaderBaseFragment::class.java.canonicalName?:""
    }
}
