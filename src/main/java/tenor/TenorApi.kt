package tenor

import com.pelridex.stickerapp.tenor.data.TenorCategoriesResponse
import com.pelridex.stickerapp.tenor.data.TenorGifsResponse
import java.util.Locale
import kl.a0_2
import kl.b_2
import ml.f_2
import ml.k_2
import ml.t_2

/**
 * Typed wrapper for the subset of Tenor REST APIs used here.
 */
interface TenorApi {

    /**
     * Fetches a page of search results.
     */
    @f_2("v2/search")
    suspend fun search(
            @t_2("q") searchTerm: String,
            @t_2("pos") pos: String,
            @t_2("contentfilter") contentFilter: String,
            @t_2("media_filter") mediaFilter: String,
            @t_2("locale") locale: String,
            @t_2("country") country: String,
            @t_2("key") key: String,
            @t_2("client_key") client_key: String,
    ): a0_2<TenorGifsResponse>

    /** Fetches the Tenor categories. */
    @f_2("v2/categories")
    fun categories(
            @t_2("type") type: String,
            @t_2("contentfilter") contentFilter: String,
            @t_2("locale") locale: String,
            @t_2("country") country: String,
            @t_2("key") key: String,
            @t_2("client_key") client_key: String,
    ): b_2<TenorCategoriesResponse>

    /**
     * Fetches a page of featured (trending) results.
     *
     * [pos] is pagination token.
     */
    @f_2("v2/featured")
    @k_2("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    suspend fun featured(
            @t_2("pos") pos: String,
            @t_2("contentfilter") contentFilter: String,
            @t_2("media_filter") mediaFilter: String,
            @t_2("locale") locale: String,
            @t_2("country") country: String,
            @t_2("key") key: String,
            @t_2("client_key") client_key: String,
            @t_2("limit") limit: Int,
    ): a0_2<TenorGifsResponse>

    /**
     * TenorDefaults reads these at call time, so assign both before the first request.
     */
    object TenorKeys {
        // Tenor credentials; empty until assigned.
        var apiKey: String = ""
        var clientKey: String = ""
    }

    /**
     * Locale and country come from Locale.getDefault() on every call; for example, en_US gives
     * locale "en" and country "US". Both calls ask for medium content filtering and the gif and
     * nanogif formats. Featured pages hold 20 results. Search sends no limit, so its page size is
     * left to the service.
     */
    object TenorDefaults {
        /** Returns a featured page with the app's usual Tenor query defaults. */
        suspend fun featured(api: TenorApi, pos: String): a0_2<TenorGifsResponse> =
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
        ): a0_2<TenorGifsResponse> =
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
