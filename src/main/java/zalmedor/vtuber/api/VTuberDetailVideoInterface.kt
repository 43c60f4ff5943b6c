/*
 * Declares the paged video list of one VTuber; for example, id 5 and page 2 request
 * vtuber/5/video?page=2.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.models.VTuberVideoListModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VTuberDetailVideoInterface {
    @GET("vtuber/{id}/video")
    fun getVTuberDetailVideoList(@Path("id") id: Int, @Query("page") page: Int): Call<List<VTuberVideoListModel>>
}
