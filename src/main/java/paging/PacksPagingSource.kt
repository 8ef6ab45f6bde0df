package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelridex.stickerapp.data.RemoteStickerPack

/**
 * The packs of one category, page by page. A page's key is the cursor the backend continues from:
 * the creation date of the last pack of the page before; 0.0 starts at the top.
 */
class PacksPagingSource(
    private val repository: PacksRepository,
    private val listId: String,
    private val token: String
) : PagingSource<Double, RemoteStickerPack>() {
    override suspend fun load(params: LoadParams<Double>): LoadResult<Double, RemoteStickerPack> {
        return try {
            val response = repository.getPage(listId, token, params.key ?: 0.0)
            if (!response.isSuccessful) throw Exception("Response code ${response.code()}")
            val packs = response.body()?.packs ?: throw Exception("Null body")
            LoadResult.Page(
                data = packs,
                prevKey = null,
                nextKey = if (packs.isEmpty()) null else packs.last().CreateDate
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Double, RemoteStickerPack>): Double? = null
}
