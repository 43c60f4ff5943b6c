// Stand-in for the i-mobile ad SDK, an ad service that is not rebuilt here: it serves no ads and
// shows a plain placeholder where the app asks for one.
package jp.co.imobile.sdkads.android

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object ImobileSdkAd {

    /**
     * Does nothing here. The real SDK registers the spot for later ads.
     */
    @JvmStatic
    fun registerSpotInline(activity: Activity?, publisherId: String?, mediaId: String?, spotId: String?) {
    }

    @JvmStatic
    fun start(spotId: String?) {
    }

    /**
     * Puts a grey "AD" box into the view it is given.
     */
    @JvmStatic
    fun showAd(activity: Activity, spotId: String?, adView: ViewGroup) {
        adView.addView(TextView(activity).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.LTGRAY)
            minWidth = (320 * resources.displayMetrics.density).toInt()
            minHeight = (50 * resources.displayMetrics.density).toInt()
        })
    }
}
