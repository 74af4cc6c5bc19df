/*
 * The sort options; SortListAdapter logs analytics only for Default and AZ.
 */
package com.calbeza.component.components.casino.prefs

enum class SortListIdentifier {
    Default,
    Recommended,
    AZ,
    New,
    Recent
}
