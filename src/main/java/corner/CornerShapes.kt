/*
 * Builds rounded Compose shapes that apply one corner size to all four corners.
 */
package corner

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object CornerShapes {

    private val fiftyPercent = PercentCornerSize(50f)

    /**
     * Each corner gets half the shorter side, so a square becomes a circle and a 100x40 box
     * becomes a pill with radius 20.
     */
    val circle = RoundedCornerShape(fiftyPercent, fiftyPercent, fiftyPercent, fiftyPercent)

    fun rounded(radius: Dp): CornerBasedShape {
        val roundedCornerSize = DpCornerSize(radius)
        return RoundedCornerShape(
            roundedCornerSize,
            roundedCornerSize,
            roundedCornerSize,
            roundedCornerSize
        )
    }
}
