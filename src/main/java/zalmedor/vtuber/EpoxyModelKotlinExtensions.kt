/*
 * Each extension builds a generated binding model, applies the caller's builder lambda to
 * configure it, then adds that model to the receiving Epoxy controller.
 */
package zalmedor.vtuber

fun com.airbnb.epoxy.EpoxyController.fragmentVtuberDetailListHeader(modelInitializer: FragmentVtuberDetailListHeaderBindingModelBuilder.() -> Unit) {
  FragmentVtuberDetailListHeaderBindingModel_().apply(modelInitializer).addTo(this)
}

fun com.airbnb.epoxy.EpoxyController.fragmentVtuberDetailListItem(modelInitializer: FragmentVtuberDetailListItemBindingModelBuilder.() -> Unit) {
  FragmentVtuberDetailListItemBindingModel_().apply(modelInitializer).addTo(this)
}
