/*
 * A corner size fixed in dp that ignores the shape's dimensions.
 */
package corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DpCornerSize(private val size: Dp) : CornerSize {

    /**
     * Converts with the given density, so 8.dp at density 2 yields 16px whatever shapeSize is.
     */
    override fun toPx(
        shapeSize: Size,
        density: Density
    ) = with(density) { size.toPx() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
