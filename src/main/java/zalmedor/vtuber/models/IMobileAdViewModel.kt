/*
 * Holds three banner identifiers and builds them from string resources for one of two banner
 * sizes. Callers take a filled instance from get100AD or get250AD instead of setting the fields
 * themselves.
 */
package zalmedor.vtuber.models

import android.content.Context
import zalmedor.vtuber.R

class IMobileAdViewModel {

    var pID:String
    var mID:String
    var sID:String

    init {
        pID=""
        mID=""
        sID=""
    }

    companion object {
        /**
         * Reads the three IDs from the 320_100 resource names; get250AD differs only in reading
         * the 320_250 set.
         */
        fun get100AD(context: Context):IMobileAdViewModel{
            val adModel=IMobileAdViewModel()
            adModel.pID=context.getString(R.string.IMOBILE_BANNER_PID_320_100)
            adModel.mID=context.getString(R.string.IMOBILE_BANNER_MID_320_100)
            adModel.sID=context.getString(R.string.IMOBILE_BANNER_SID_320_100)
            return adModel
        }

        fun get250AD(context: Context): IMobileAdViewModel {
            val adModel=IMobileAdViewModel()
            adModel.pID=context.getString(R.string.IMOBILE_BANNER_PID_320_250)
            adModel.mID=context.getString(R.string.IMOBILE_BANNER_MID_320_250)
            adModel.sID=context.getString(R.string.IMOBILE_BANNER_SID_320_250)
            return adModel
        }
    }
}
