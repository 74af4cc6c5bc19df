/*
 * Maps an integer type code to a banner type by a linear scan, so an unknown code such as 5 falls
 * back to BannerStandard.
 */
package com.calbeza.component.components.free_spins

enum class BannerType(val type: Int) {
    BannerStandard(1);

    companion object {
        fun getByType(type: Int): BannerType {
            for (b in values()) {
                if (b.type == type) {
                    return b
                }
            }
            return BannerStandard
        }
    }
}
