/*
 * Shows an i-mobile inline ad inside a list row. The holder finds the row's RelativeLayout
 * container once per item view. Each bind clears that container and adds a centered FrameLayout.
 * It then registers the ad spot with the pID, mID and sID from imobile, starts that sID and shows
 * the ad in the new frame.
 */
package zalmedor.vtuber.models

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.co.imobile.sdkads.android.ImobileSdkAd
import zalmedor.vtuber.R

@EpoxyModelClass(layout = R.layout.item_banner)
abstract class BannerModel : EpoxyModelWithHolder<BannerModel.Holder>() {

    @EpoxyAttribute
    var imobile: IMobileAdViewModel? = null

    /**
     * A new FrameLayout is added to the holder on every bind, in place of the ad view of the
     * holder's earlier bind.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)

        // If the container was not found there is no context, and the bind shows nothing.
        val context = holder.adContainer?.context
        context?.let {

            val adView = FrameLayout(it)
            val params = FrameLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            holder.adContainer?.removeAllViews()
            holder.adContainer?.addView(adView, params)

            // This cast needs the container's context to be an Activity; any other context throws
            // ClassCastException.
            ImobileSdkAd.registerSpotInline(context as Activity?,
                    imobile?.pID,
                    imobile?.mID,
                    imobile?.sID);
            // The spot is registered and started with the same sID before showAd uses it.
            ImobileSdkAd.start(imobile?.sID);

            ImobileSdkAd.showAd((holder.adContainer?.context as Activity),
                    imobile?.sID,
                    adView);
        }

    }

    class Holder : EpoxyHolder() {
        var adContainer:RelativeLayout? = null
        override fun bindView(itemView: View) {
            adContainer = itemView.findViewById(R.id.relativeLayout)
        }
    }
}
