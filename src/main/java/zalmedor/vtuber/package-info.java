/**
 * Epoxy generates a data binding model for each of these layouts in this package:
 * FragmentVtuberDetailListHeaderBindingModel_ and FragmentVtuberDetailListItemBindingModel_.
 */
@EpoxyDataBindingLayouts({R.layout.fragment_vtuber_detail_list_header, R.layout.fragment_vtuber_detail_list_item})
package zalmedor.vtuber;

import com.airbnb.epoxy.EpoxyDataBindingLayouts;
