/*
 * Builds a Retrofit client for the Tenor API and synchronously requests the featured categories
 * for the device locale. It uses the medium content filter and the configured API and client keys.
 * It looks at the reply only when the HTTP status is exactly 200, and then walks through the
 * returned tags. Any exception, including a network error, is printed and not rethrown.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.TrendingFragment
import com.pelridex.stickerapp.tenor.data.TenorCategoriesResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tenor.TenorApi
import java.util.Locale

class TrendingCategoriesLoader(private val fragment: TrendingFragment) {

    fun load() {
        // Request URLs carry the API key, so nothing is logged
        val interceptor = HttpLoggingInterceptor()
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://tenor.googleapis.com/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Retrofit creates the TenorApi implementation from its interface declarations.
        val service = retrofit.create(TenorApi::class.java)

        try {
            val call: Call<TenorCategoriesResponse> = service.categories(
                "featured",
                "medium",
                Locale.getDefault().language,
                Locale.getDefault().country,
                TenorApi.TenorKeys.apiKey,
                TenorApi.TenorKeys.clientKey
            )

            call.request().url
            // execute blocks until the reply arrives, so load must run off the Android main
            // thread, where network calls throw.
            val loadGifResponse = call.execute()
            // Any status other than 200 is passed over silently, with no retry and no error.
            if (loadGifResponse.raw().code == 200) {
                // A missing body makes the assertion throw, and the catch below prints it.
                val data: TenorCategoriesResponse = loadGifResponse.body()!!
                val dataList = data.tags
                for (tag in dataList) {
                    tag.name
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
