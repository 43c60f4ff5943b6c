/*
 * Declares the paged video_list request, decoded as a JSON array of VTuberVideoListModel.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.models.VTuberVideoListModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface VTuberVideoInterface {
    @GET("video_list")
    fun getVTuberVideoList(@Query("page") page: Int): Call<List<VTuberVideoListModel>>
}
