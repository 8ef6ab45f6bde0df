/*
 * Declares Retrofit endpoints for Tenor v2 search, categories and featured results, plus helpers
 * that fill in the app's fixed query values. search and featured are suspend functions returning
 * Response, so callers must check the status and body themselves. categories instead returns a
 * Call, which does nothing until the caller executes or enqueues it. pos carries the pagination
 * token taken from the previous page. TenorDefaults reads the credentials from TenorKeys and the
 * device locale on every call, so the keys must be assigned before the first request.
 */
package tenor

import com.pelridex.stickerapp.tenor.data.TenorCategoriesResponse
import com.pelridex.stickerapp.tenor.data.TenorGifsResponse
import java.util.Locale
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Typed wrapper for the subset of Tenor REST APIs used here.
 */
interface TenorApi {

    /**
     * Fetches a page of search results.
     */
    @GET("v2/search")
    suspend fun search(
            @Query("q") searchTerm: String,
            @Query("pos") pos: String,
            @Query("contentfilter") contentFilter: String,
            @Query("media_filter") mediaFilter: String,
            @Query("locale") locale: String,
            @Query("country") country: String,
            @Query("key") key: String,
            @Query("client_key") client_key: String,
    ): Response<TenorGifsResponse>

    /** Fetches the Tenor categories. */
    @GET("v2/categories")
    fun categories(
            @Query("type") type: String,
            @Query("contentfilter") contentFilter: String,
            @Query("locale") locale: String,
            @Query("country") country: String,
            @Query("key") key: String,
            @Query("client_key") client_key: String,
    ): Call<TenorCategoriesResponse>

    /**
     * Fetches a page of featured (trending) results.
     *
     * [pos] is pagination token.
     */
    @GET("v2/featured")
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun featured(
            @Query("pos") pos: String,
            @Query("contentfilter") contentFilter: String,
            @Query("media_filter") mediaFilter: String,
            @Query("locale") locale: String,
            @Query("country") country: String,
            @Query("key") key: String,
            @Query("client_key") client_key: String,
            @Query("limit") limit: Int,
    ): Response<TenorGifsResponse>

    /**
     * Process-wide mutable state read by both TenorDefaults helpers; a new assignment applies to
     * every request made after it.
     */
    object TenorKeys {
        // Tenor credentials; empty until assigned.
        var apiKey: String = ""
        var clientKey: String = ""
    }

    /**
     * Both helpers send contentfilter medium and media_filter gif,nanogif, and split
     * Locale.getDefault() into separate locale and country values; for example, an en_US device
     * sends locale en and country US. featured asks for 20 results per page, while search sends no
     * limit parameter at all.
     */
    object TenorDefaults {
        /** Returns a featured page with the app's usual Tenor query defaults. */
        suspend fun featured(api: TenorApi, pos: String): Response<TenorGifsResponse> =
                api.featured(
                        pos = pos,
                        contentFilter = "medium",
                        mediaFilter = "gif,nanogif",
                        locale = Locale.getDefault().language,
                        country = Locale.getDefault().country,
                        key = TenorKeys.apiKey,
                        client_key = TenorKeys.clientKey,
                        limit = 20,
                )

        /** Returns a search page with the app's usual Tenor query defaults. */
        suspend fun search(
                api: TenorApi,
                searchTerm: String,
                pos: String
        ): Response<TenorGifsResponse> =
                api.search(
                        searchTerm = searchTerm,
                        pos = pos,
                        contentFilter = "medium",
                        mediaFilter = "gif,nanogif",
                        locale = Locale.getDefault().language,
                        country = Locale.getDefault().country,
                        key = TenorKeys.apiKey,
                        client_key = TenorKeys.clientKey,
                )
    }
}
