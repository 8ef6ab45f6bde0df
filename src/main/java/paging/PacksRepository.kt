package paging

import com.pelridex.stickerapp.data.GetPacksOfCatDataModel
import com.pelridex.stickerapp.net.StickersApiService

/** Pages of the packs of one category, from the backend's PagingPacksOfCat endpoint. */
class PacksRepository(val service: StickersApiService) {
    suspend fun getPage(listId: String, token: String, next: Double) =
        service.getPagingPacksOfCat(GetPacksOfCatDataModel(listId, "com.pelridex.stickerapp", token, next))
}
