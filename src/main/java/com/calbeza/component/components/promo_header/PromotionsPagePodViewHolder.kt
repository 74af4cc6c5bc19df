/*
 * Binds one PromoPod: first its title, then the image for the current orientation. The image is
 * loaded from the CDN base URL joined to the pod's path, with the pod border drawable passed along
 * and a callback tagged with this class's name and the pod's debug name.
 */
package com.calbeza.component.components.promo_header

import android.content.res.Configuration
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PromoPodBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.interfaces.ImageProviderInterface

/**
 * One promotion pod: its title over the portrait or landscape image, by screen orientation.
 */
class PromotionsPagePodViewHolder(val binding: PromoPodBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(promoPod: PromoPod) {
        binding.txtViewTitle.text = promoPod.title
        // The orientation is read on every bind, so a rebind after rotation picks the other image.
        val isLandscape = binding.root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // When the current orientation has no path, the bind ends with only the title set; the
        // other orientation's image is not used instead.
        val imagePath = (if (isLandscape) promoPod.landscapeImageUrl else promoPod.portraitImageUrl) ?: return
        AppDepComponent.getComponentDep().imageProviderInterface.loadImage(
            AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl + imagePath,
            DrawableResourceIds.pod_border,
            binding.imageViewPromoPod,
            ImageProviderInterface.sourceAndTypeCallback(TAG, promoPod.debugName)
        )
    }

    fun onViewRecycled() {
        // Clears the image so a reused holder does not show the previous pod's picture.
        binding.imageViewPromoPod.setImageDrawable(null)
    }

    companion object {
        /**
         * canonicalName is null for anonymous and local classes; the tag then falls back to an
         * empty string.
         */
        val TAG: String = PromotionsPagePodViewHolder::class.java.canonicalName ?: ""
    }
}
