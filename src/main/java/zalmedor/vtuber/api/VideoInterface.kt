package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Adds the RxJava2 call adapter, so this interface may declare Observable or Single return types
 * as well as Call. Gson still converts the bodies.
 */
fun createVideoService(): VideoInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("https://service.example/api/")
        .client(builder.build())
        .build()
        .create(VideoInterface::class.java)
}
