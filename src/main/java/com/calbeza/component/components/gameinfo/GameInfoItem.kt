/*
 * A compound view that shows a text label and a points label, hiding each one when its value is
 * null or empty. The `obtain` method reads both values from XML attributes into the two fields,
 * and `assign` or the public setters push them into the bound text views. The fields are the
 * shared state: the setters record values there, `onSaveInstanceState` parcels them into
 * `SavedState`, and `onRestoreInstanceState` reads them back and applies them again.
 */
package com.calbeza.component.components.gameinfo

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.GameInfoItemBinding
import com.calbeza.component.StyleableAttributes
import com.calbeza.component.widgets.LinearLayoutViewVBBase

class GameInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = -1
) : LinearLayoutViewVBBase(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The `obtain` method stores attribute values here without touching the views, and `assign`
     * then applies whatever these fields hold.
     */
    private var text: String? = null
    private var points: String? = null

    /**
     * This is lateinit, so calling `assign` or either setter before `onInflate` has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameInfoItemBinding: GameInfoItemBinding

    override val styleableRes: IntArray
        get() = StyleableAttributes.GameInfoItem

    init {
        initializeCustomView()
    }

    override fun onInflate() {
        gameInfoItemBinding = GameInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun assign() {
        setText(text)
        setPoints(points)
    }

    override fun obtain(typedArray: TypedArray) {
        typedArray.apply {
            text = getString(StyleableAttributes.GameInfoItem_text)
            points = getString(StyleableAttributes.GameInfoItem_points)
        }
    }

    fun setPoints(points: String?) {
        this.points = points
        // GONE also frees the label's space; for example, null or "" hides it, while "0" is shown.
        gameInfoItemBinding.txtViewGameItemPoints.visibility = if (points.isNullOrEmpty()) View.GONE else View.VISIBLE
        gameInfoItemBinding.txtViewGameItemPoints.text = points
    }

    fun setText(text: String?) {
        this.text = text
        gameInfoItemBinding.txtViewGameItemText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        gameInfoItemBinding.txtViewGameItemText.text = text
    }

    /**
     * The parcel constructor must read the strings in the same order that `writeToParcel` writes
     * them, text then points, after the superclass state.
     */
    class SavedState : BaseSavedState {
        var text: String? = null
        var points: String? = null

        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source) {
            text = source.readString()
            points = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeString(points)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            text = this@GameInfoItem.text
            points = this@GameInfoItem.points
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other state type goes to the superclass unchanged, and neither field is touched.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            text = state.text
            points = state.points

            // The setters are called rather than only assigning the fields, so that the views and
            // their visibility match the restored values.
            setText(text)
            setPoints(points)
        } else
            super.onRestoreInstanceState(state)
    }
}
