/*
 * Creates a sticker pack and then moves the user on. send builds and stores the pack on the IO
 * dispatcher, then passes the result to NewPackSendContinuation on the Main dispatcher. That step
 * either hands the pack back to the previous back-stack entry, navigates with it, or shows a
 * failure toast when creation returned null. title and id are Ref.ObjectRef holders whose element
 * values are read only when the pack is built.
 */
package app.sticker.ui

import app.parcel.ParcelHelper
import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.NewPackFragment
import com.pelridex.stickerapp.util.Actions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID
import loader.StickerPackLoader

 class NewPackCreateContinuation(private val title: Ref.ObjectRef<String>, private val id: Ref.ObjectRef<String>, private val f: NewPackFragment) {


      /**
       * The IO step must finish before the Main step. The database insert stays off the main
       * thread, and navigation runs on it.
       */
      suspend fun send() {
          val stickerPack: StickerPack? = withContext(Dispatchers.IO) {
              CreatePackContinuation(
                  title = title,
                  id = id, f = f
              ).createPack()
          }

          withContext(Dispatchers.Main) {
              NewPackSendContinuation(pack = stickerPack, f = f).send()
          }
      }

     class CreatePackContinuation(private val title: Ref.ObjectRef<String>, private val id: Ref.ObjectRef<String>, private val f: NewPackFragment) {
         suspend fun createPack(): StickerPack? {
             // Any failure, including Throwables that are not Exceptions, gives null, and the send
             // step turns that into the failure toast.
             return try {

                 // Each pack gets a new random UUID as its identifier. title.element and
                 // id.element fill the next two arguments, and the rest are fixed values.
                 var stickerPack = StickerPack(
                     UUID.randomUUID().toString(),
                     title.element,
                     id.element,
                     "",
                     "https://app-site.example",
                     "https://app-site.example/PrivacyPolicy",
                     "https://app-site.example/PrivacyPolicy",
                     "1",
                     false,
                     "-",
                     "tray.webp",
                     "https://play.google.com/store/apps/details?id=com.example.app",
                     "",
                     true,
                     false,
                     false,
                     "",
                     0L,
                     0L,
                     0L,
                     Date(),
                     Date(),
                     ArrayList<String>(),
                     ArrayList<String>(),
                     "",
                     "",
                     "0",
                     true,
                     false,
                     "",
                     "",
                 )
                 f.viewModel.st?.let {
                     stickerPack.isAnimated = it.animated
                 }
                 // The tray URL is built from the new identifier and tray.webp, so it has to be
                 // set after construction and before the insert.
                 stickerPack.trayImageUrl =
                     StickerPackLoader.getStickerFileUri(stickerPack.identifier, "tray.webp")
                         .toString()
                 // A null DAO makes the !! throw, and the catch turns that into a null result.
                 f.database.getDao()!!.let {
                     it.insert(stickerPack)
                 }
                 stickerPack
             } catch (e: java.lang.Exception) {
                 null
             } catch (e: Throwable) {
                 null
             }
         }
     }

     class NewPackSendContinuation(private val pack: StickerPack?, private val f: NewPackFragment) {
         fun send() {
             if (pack != null) {
                 try {
                     // For ADD_TO the fragment closes and the pack is stored under the key pack in
                     // the previous back-stack entry's saved state. If there is no previous entry,
                     // nothing is stored.
                     if (f.viewModel.action == Actions.ADD_TO) {
                         f.dismiss()
                         ParcelHelper.findNavController(f).previousBackStackEntry?.savedStateHandle?.set("pack",pack)
                     } else {
                         // In every other case the pack and the view model's sticker fields are
                         // passed as navigation arguments through NewPackToAddStickerAction.
                         ParcelHelper.findNavController(f).navigate(
                             NewPackToAddStickerAction(
                                 action = f.viewModel.action,
                                 pack = pack,
                                 sticker = f.viewModel.st,
                                 stickerUri = f.viewModel.stickerUri,
                                 stickersUris = f.viewModel.stickersUris
                             )
                         )
                     }

                 } catch(e:Exception){
                     // A navigation error is only printed, and no toast is shown.
                     e.printStackTrace()
                 }
             } else {
                 // If the fragment has no context, the failure is not shown at all.
                 f.context?.let {
                     PrefUtils.showToast(ctx = it, messageId = R.string.toast_failed)
                 }
             }
         }
     }

}
