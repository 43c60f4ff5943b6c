/*
 * Lets a controller add a banner through a builder block.
 */
package zalmedor.vtuber.models

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.banner(modelInitializer: BannerModelBuilder.() -> Unit) {
    BannerModel_().apply(modelInitializer).addTo(this)
}
