/*
 * Decides what the stickers screen shows once its view exists, based on the collection stored for
 * packageID. A downloaded collection goes straight to loadDecorationStickers. Otherwise, if the
 * collection has sample images, Glide loads the first one from rootUrl into sampleImage, and the
 * download button appears when the image arrives. As a suspend extension on StickersFragment, it
 * reads the fragment's database and binding directly and must be called from a coroutine.
 */
package app.editor

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun StickersFragment.viewCreatedContinuation(packageID: String?) {

    // A null packageID, a null DAO or an unknown id gives a null collection, which matches neither
    // branch, so nothing is shown.
    val collection = packageID?.let { database.value.getDao()?.getCollectionById(it) }

    when {
        // Collection already downloaded - load stickers immediately
        collection != null && collection.isDownloaded -> {
            loadDecorationStickers()
        }

        // Load sample image
        collection?.sampleImages?.isNotEmpty() == true -> {
            val sampleFile = collection!!.sampleImages!![0]

            // The UI work runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding!!.sampleImage.visibility = android.view.View.VISIBLE

                Glide
                    .with(this@viewCreatedContinuation)
                    .load(
                        "${collection.rootUrl}$sampleFile"
                    )
                    .apply(
                        RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.c
                        )
                    )
                    .addListener(object : RequestListener<Drawable> {
                        // Returning false lets Glide carry on with its normal failure handling,
                        // and the loading view stays visible.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The loading indicator is swapped for the download button only once
                            // the sample image has been decoded.
                            binding!!.loadingView.visibility = android.view.View.GONE
                            binding!!.downloadButton.visibility =
                                android.view.View.VISIBLE
                            return false
                        }

                    })
                    .into(binding!!.sampleImage)
            }

        }
    }
}
