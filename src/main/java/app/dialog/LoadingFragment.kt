/*
 * Shows a loading message in a fragment built on a binding base class. The layout is inflated in
 * injectLayout, and once the view exists its text comes from dialogModel's message.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.binding.LoadingDialogBinding
import com.calbeza.component.StringResources
import com.calbeza.component.fragments.BaseBindingFragment

class LoadingFragment : BaseBindingFragment<LoadingDialogBinding>() {

    companion object {
        val TAG: String = LoadingFragment::class.java.canonicalName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a null message or a null dialogModel uses the loading string resource. An empty
        // message is not null, so it is shown as empty text.
        binding.txtViewMsg.text = if (dialogModel?.message == null) getString(
            StringResources.loading
        ) else dialogModel?.message
    }

    override fun injectLayout(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, container, false)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
}
