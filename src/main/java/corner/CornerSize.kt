/*
 * Redeclares Compose's corner-size contract so this package's sizes share one local type.
 */
package corner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

interface CornerSize : androidx.compose.foundation.shape.CornerSize {

    override fun toPx(shapeSize: Size, density: Density): Float
}
