/*
 * Three states for a sticky header: it must show, it must hide, or it may hide.
 */
package com.calbeza.component.components.session_header

enum class StickyHeaderState {
    SHOW_REQUIRED, HIDE_REQUIRED, HIDE_ALLOWED
}
