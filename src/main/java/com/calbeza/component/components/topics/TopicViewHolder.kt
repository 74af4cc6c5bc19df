/*
 * Shows a topic's description in one text view and routes taps on that text view, not the whole
 * row, to the supplied click listener.
 */
package com.calbeza.component.components.topics

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calbeza.component.ViewIds

class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The getter runs findViewById on every access instead of caching the view.
     */
    val textViewTopic: TextView
        get() = itemView.findViewById<TextView>(ViewIds.textViewTopic)

    fun bind(topicDictionary: Topic, onClickListener: View.OnClickListener) {
        textViewTopic.text = topicDictionary.description
        textViewTopic.setOnClickListener(onClickListener)
    }
}
