package corner

import m0.Dp

object CornerShapes {

    private val fiftyPercent = PercentCornerSize(50f)

    /**
     * Each corner is 50% of the smaller side, which makes a square shape a circle.
     */
    val circle = CornerBasedShape(fiftyPercent, fiftyPercent, fiftyPercent, fiftyPercent)

    fun rounded(radius: Dp): CornerBasedShape {
        // One instance is shared by all four corners.
        val roundedCornerSize = DpCornerSize(radius)
        return CornerBasedShape(
            roundedCornerSize,
            roundedCornerSize,
            roundedCornerSize,
            roundedCornerSize
        )
    }
}
