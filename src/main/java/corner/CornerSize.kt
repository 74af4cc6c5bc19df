package corner

import m0.Density
import x.Size

interface CornerSize {

    /**
     * Returns the corner radius in pixels for a shape of the given size and density.
     */
    fun toPx(shapeSize: Size, density: Density): Float
}
