/*
 * Loads Tenor search results for one fixed search term, one page per request. The next cursor
 * string in each response is the following key. A different term needs a new source, and so a new
 * Pager. Failures, including a null body, become LoadResult.Error.
 */
package com.pelridex.stickerapp.tenor.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tenor.TenorApi
import com.pelridex.stickerapp.data.TenorMediaContainer

class TenorSearchPagingSource(
    private val apiService: TenorApi,
    private val searchTerm: String) : PagingSource<String, TenorMediaContainer>() {
    var prevKey = "";
    override suspend fun load(params: LoadParams<String>): LoadResult<String, TenorMediaContainer> {
        return try {
            // A null key, as on a refresh when getRefreshKey returns null, maps to the
            // repository's initial key, so the search restarts at its first page.
            val current = params.key ?: ""
            val response = TenorApi.TenorDefaults.search(apiService, searchTerm, current).body()!!
            val responseList = ArrayList<TenorMediaContainer>()

            for(media in response.results){
                responseList.add(media.mediaFormats)
            }

            // No results gives a null nextKey, which stops further appends. Otherwise the response
            // cursor keys the next load.
            val nextKey = if (responseList.isEmpty()) {
                null
            } else {
                response.next
            }
            val page = LoadResult.Page(
                data = responseList,
                prevKey = null,
                nextKey = nextKey
            )
            val size = page.data.size
            page
        } catch (t: Exception) {
            t.printStackTrace();
            LoadResult.Error(t)
        }
    }
    override fun getRefreshKey(state: PagingState<String, TenorMediaContainer>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Only a page at either end of the list yields a refresh key
            when {
                // Every page has a null prevKey, so a refresh restarts from the first page.
                anchorPage?.prevKey == null -> null
                anchorPage.nextKey == null -> state.closestPageToPosition(anchorPosition)?.prevKey
                else -> null
            }
        }
    }

}
