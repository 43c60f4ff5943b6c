package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each call builds a new OkHttpClient and Retrofit instance with a Gson converter. Every path is
 * resolved against the shared api base.
 */
fun createVtuberBeforeLiveListService(): VtuberBeforeLiveListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("https://service.example/api/")
        .client(builder.build())
        .build()
        .create(VtuberBeforeLiveListInterface::class.java)
}
