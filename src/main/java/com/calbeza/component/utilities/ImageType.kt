package com.calbeza.component.utilities

/**
 * Names the kind of image in failure logs.
 */
enum class ImageType {
    REGULATORY,
    SOCIAL,
    SELECTED_IMAGE_TYPE,
    UNSELECTED_IMAGE_TYPE
}
