/*
 * Declares the paged VTuber search request and a factory for its client. The response is decoded
 * as a JSON array of VTuberSearchModel.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.zalmedor.vtuber.models.VTuberSearchModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VTuberSearchInterface {
    /**
     * The word is percent-encoded into the path, so a keyword containing spaces or a slash stays
     * one segment. For example, word "a b" with page 1 requests vtuber/search/a%20b?page=1.
     */
    @GET("vtuber/search/{word}")
    fun getVTuberSearch(@Path("word") word: String, @Query("page") page: Int): Call<List<VTuberSearchModel>>
}

fun createVTuberSearchService(): VTuberSearchInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VTuberSearchInterface::class.java)
}
