/*
 * A corner size given as a percentage of the shape's shorter side, so 25% on a 200x80 shape gives
 * 20px.
 */
package corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

class PercentCornerSize(private val percent: Float) : CornerSize {

    init {
        // Throws IllegalArgumentException outside [0, 100]; both ends are allowed, and 0 means
        // square corners.
        require(!(percent < 0f || percent > 100f)) { "The percent should be in the range of [0, 100]" }
    }

    // minDimension is the smaller side of the shape
    override fun toPx(
        shapeSize: Size,
        density: Density
    ) = (shapeSize.minDimension * (percent / 100f))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        // compareTo keeps equality consistent with hashCode.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
