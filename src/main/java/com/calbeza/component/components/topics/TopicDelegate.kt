/*
 * Plugs Topic items into the adapter framework, claiming any position holding a Topic, inflating
 * the topic pod layout for it and binding it through TopicViewHolder with a click that reports
 * back to the listener.
 */
package com.calbeza.component.components.topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calbeza.component.Layout
import com.calbeza.component.adapter_framework.AdapterDelegate
import com.calbeza.component.adapter_framework.AdapterItem
import com.calbeza.component.adapter_framework.DataSetProvider
import com.calbeza.component.adapter_framework.OnItemClickListener

class TopicDelegate : AdapterDelegate<List<AdapterItem>>() {

    override fun isForViewType(items: List<AdapterItem>, position: Int): Boolean {
        return items[position] is Topic
    }

    override fun onBindViewHolder(items: List<AdapterItem>, listener: OnItemClickListener?, bundle: Bundle?, dataSetProvider: DataSetProvider?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast is only reached for positions isForViewType accepted, so the holder is the one
        // onCreateViewHolder built.
        holder as TopicViewHolder

        val topic = items[position] as Topic

        holder.bind(topic) {
            // The index is looked up by equality when clicked, not captured from position, so
            // equal topics report the first match and a topic no longer in items reports -1.
            listener?.onItemClick(topic, items.indexOf(topic), null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TopicViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(Layout.topic_pod, parent, false)

        return TopicViewHolder(view)
    }
}
