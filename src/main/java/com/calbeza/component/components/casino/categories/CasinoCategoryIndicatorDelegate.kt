/*
 * Claims every CasinoCategory position and inflates an image view for it. On bind, it loads the
 * category's icon from the CDN into that view. A tap is passed to the listener with the category,
 * its position and a Bundle of icon path and description.
 */
package com.calbeza.component.components.casino.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CasinoActiveCategoryBinding
import com.calbeza.component.AppDepComponent
import com.calbeza.component.DrawableResourceIds
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener
import com.calbeza.component.interfaces.ImageProviderInterface

/**
 * One icon of the active-categories strip of the closed drawer. A tap reports the category's icon
 * and text as "Icon" and "Text".
 */
class CasinoCategoryIndicatorDelegate : AdapterDelegate<List<AdapterItem>>() {

    class IndicatorViewHolder(val binding: CasinoActiveCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean = items[position] is CasinoCategory

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        IndicatorViewHolder(CasinoActiveCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<AdapterItem>,
        listener: OnItemClickListener?,
        bundle: Bundle?,
        dataSetProvider: DataSetProvider?,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val category = items[position] as CasinoCategory
        // Casting is sound because the delegates manager binds only holders of this delegate's
        // view type, which onCreateViewHolder here produced.
        val image = (holder as IndicatorViewHolder).binding.image
        // The active image is preferred over the plain one, and the CDN base URL is prefixed to
        // the path. With neither path set, no image load starts.
        image.contentDescription = category.description
        (category.activeImagePath ?: category.imagePath)?.let { path ->
            AppDepComponent.getComponentDep().imageProviderInterface.loadImage(
                AppDepComponent.getComponentDep().clientConstantsInterface.cdnUrl + path,
                DrawableResourceIds.pod_border,
                image,
                ImageProviderInterface.sourceCallback(TAG)
            )
        }
        // The tap reports imagePath under "Icon" even when activeImagePath was the one displayed.
        image.setOnClickListener {
            listener?.onItemClick(category, position, Bundle().apply {
                putString("Icon", category.imagePath)
                putString("Text", category.description)
            })
        }
    }

    companion object {
        val TAG: String = CasinoCategoryIndicatorDelegate::class.java.canonicalName ?: ""
    }
}
