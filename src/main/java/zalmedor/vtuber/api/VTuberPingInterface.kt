/*
 * Declares GET ping, whose body must be a single JSON object rather than an array.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.zalmedor.vtuber.models.VTuberPingModel

import retrofit2.Call
import retrofit2.http.GET

interface VTuberPingInterface {
    @GET("ping")
    fun getPing(): Call<VTuberPingModel>
}
