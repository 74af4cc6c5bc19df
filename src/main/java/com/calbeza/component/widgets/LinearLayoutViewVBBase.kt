package com.calbeza.component.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the LinearLayout custom views that inflate their content through a view binding in
 * onInflate and read their attributes from styleableRes. A subclass calls initializeCustomView()
 * from its init block, once its own fields are set. A negative defStyleRes means no default style.
 */
abstract class LinearLayoutViewVBBase(
    context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayout(context, attrs, defStyleAttr, maxOf(defStyleRes, 0)) {

    private val defStyleRes = maxOf(defStyleRes, 0)

    abstract val styleableRes: IntArray

    open fun onInflate() {
    }

    abstract fun obtain(typedArray: TypedArray)

    abstract fun assign()

    /**
     * Inflates the content, reads the attributes, then applies them.
     */
    fun initializeCustomView() {
        onInflate()
        val typedArray = context.obtainStyledAttributes(attrs, styleableRes, defStyleAttr, defStyleRes)
        try {
            obtain(typedArray)
        } finally {
            typedArray.recycle()
        }
        assign()
    }
}
