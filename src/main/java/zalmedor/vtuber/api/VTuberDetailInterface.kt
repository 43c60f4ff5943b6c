/*
 * Declares GET vtuber/{id}, whose response body is decoded as a JSON array rather than a single
 * object.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.models.VTuberDetailModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface VTuberDetailInterface {
    @GET("vtuber/{id}")
    fun getVTuberDetailList(@Path("id") id: Int): Call<List<VTuberDetailModel>>
}
