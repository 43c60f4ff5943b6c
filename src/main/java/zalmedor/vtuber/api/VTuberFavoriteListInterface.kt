/*
 * Declares the vtubers/{id} request, which takes the id as a string and decodes a JSON array of
 * VTuberFavoriteListModel, plus a factory for its Retrofit client.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.zalmedor.vtuber.models.VTuberFavoriteListModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface VTuberFavoriteListInterface {
    /**
     * Retrofit percent-encodes the id before putting it in the path, so a slash or a space inside
     * it cannot split the path.
     */
    @GET("vtubers/{id}")
    fun getVtubers(@Path("id") id: String): Call<List<VTuberFavoriteListModel>>
}

fun createVTuberFavoriteListService(): VTuberFavoriteListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VTuberFavoriteListInterface::class.java)
}
