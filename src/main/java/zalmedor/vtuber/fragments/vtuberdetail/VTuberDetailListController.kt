/*
 * Builds the Epoxy rows of a VTuber detail screen: a header, one ad banner, then the videos, with
 * another banner before every tenth video after the first ten. Callers push data through
 * updateVtuber and updateVideoList. Each of these stores the data and requests a rebuild, and
 * buildModels then reads the stored fields. Header and banners span two columns and videos one.
 * Every id is taken from modelCountBuiltSoFar, so each id equals the row's position in the build.
 */
package zalmedor.vtuber.fragments.vtuberdetail

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import zalmedor.vtuber.FragmentVtuberDetailListHeaderBindingModel_
import zalmedor.vtuber.FragmentVtuberDetailListItemBindingModel_
import zalmedor.vtuber.models.BannerModel_
import zalmedor.vtuber.models.IMobileAdViewModel
import zalmedor.vtuber.models.VTuberDetailModel
import zalmedor.vtuber.models.VTuberVideoListModel

class VTuberDetailListController(
        val context:Context,
        val headerDelegate: VTuberDetailHeaderDelegate,
        val videoListDelegate: VTuberDetailVideoListDelegate)
    : EpoxyController() {

    interface VTuberDetailHeaderDelegate {
        fun twitterClickListener(item:VTuberDetailModel)
        fun iconClickListener(item:VTuberDetailModel)
    }


    interface VTuberDetailVideoListDelegate {
        fun itemClickListener(item: VTuberVideoListModel)
    }

    /**
     * Stays null until updateVtuber is called, so earlier builds bind the header with a null
     * vtuber.
     */
    private var vtuber:VTuberDetailModel? = null
    /**
     * Only ever appended to, so a list passed to updateVideoList twice shows its videos twice.
     */
    private val videoitems = mutableListOf<VTuberVideoListModel>()


    override fun buildModels() {
        // The header is always added; clicks are only forwarded once the VTuber is known. They read
        // it when tapped: a rebind keeps a bound header's first listeners (Epoxy compares listeners
        // only by null), so one built before the VTuber arrived stays in place.
        vtuber.let {
            FragmentVtuberDetailListHeaderBindingModel_()
                    .vtuber(vtuber)
                    .spanSizeOverride { _, _, _ -> 2 }
                    .twitterClickListener{ _,_,_,_ -> vtuber?.let { item -> headerDelegate.twitterClickListener(item) } }
                    .iconClickListener{ _,_,_,_ -> vtuber?.let { item -> headerDelegate.iconClickListener(item) } }
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
        }

        BannerModel_().apply {
            imobile(IMobileAdViewModel.get250AD(context))
            id(modelCountBuiltSoFar)
            spanSizeOverride { _,_,_ -> 2}
        }.addTo(this)

        // With 25 videos, i = 10 and i = 20 add banners. Videos 0 to 9 get ids 2 to 11, the banner
        // gets 12 and video 10 gets 13.
        videoitems.forEachIndexed { i, it ->

            // An ad banner after every ten videos
            if (i % 10 == 0 && i != 0 ) {
                BannerModel_().apply {
                    imobile(IMobileAdViewModel.get250AD(context))
                    id(modelCountBuiltSoFar)
                    spanSizeOverride { _,_,_ -> 2}
                }.addTo(this)
            }

            FragmentVtuberDetailListItemBindingModel_()
                    .video(it)
                    .itemClickListener{ _,_,_,_ -> videoListDelegate.itemClickListener(it) }
                    .spanSizeOverride { _,_,_ -> 1 }
                    .id(modelCountBuiltSoFar)
                    .addTo(this)
        }
    }

    fun updateVideoList(items:List<VTuberVideoListModel>) {
        videoitems.addAll(items)
        requestModelBuild()
    }

    fun updateVtuber(item:VTuberDetailModel) {
        vtuber = item
        requestModelBuild()
    }
}
