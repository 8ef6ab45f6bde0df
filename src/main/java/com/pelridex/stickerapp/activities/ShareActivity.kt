/*
 * Acts as the entry point for content that other apps share or open here. onCreate first makes
 * sure Fresco is set up, then routes by intent action and MIME type. Shared images go to
 * handleSend in a coroutine, archive or zip payloads go to ShareZipPackWorker through WorkManager,
 * and anything else goes straight to HomeActivity. For worker jobs the activity watches the work
 * and returns home when it ends. The companion holds that return step and a helper that reads a
 * URI fully into memory.
 */
package com.pelridex.stickerapp.activities

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.coroutines.handleSend
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.wrk.ShareZipPackWorker
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

class ShareActivity : AppCompatActivity() {

    companion object {
        /**
         * Calls overridePendingTransition after startActivity and finish so the fade applies to
         * this switch. Any failure is only logged.
         */
        fun returnToHome(shareActivity: ShareActivity) {
            try {
                shareActivity.startActivity(
                    Intent(shareActivity, HomeActivity::class.java)
                )
                shareActivity.finish()
                shareActivity.overridePendingTransition(
                    R.anim.fade_in, R.anim.fade_out
                )
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        /**
         * Copies the whole stream into memory in 16384-byte chunks, so the array is as large as
         * the source. Throws IOException when the resolver gives no stream. Both streams are
         * closed by use, including on the early return.
         */
        @Throws(IOException::class)
        fun readUriBytes(contentResolver: ContentResolver, uri: Uri): ByteArray {
            contentResolver.openInputStream(uri).use { stream ->
                if (stream != null) {
                    ByteArrayOutputStream().use { out ->
                        val buf = ByteArray(16 * 1024)
                        var len: Int
                        // read returns -1 at end of stream. The also captures the count so that
                        // only the filled part of buf is written.
                        while (stream.read(buf, 0, buf.size).also { len = it } != -1) {
                            out.write(buf, 0, len)
                        }
                        return out.toByteArray()
                    }
                }
                throw IOException("cannot read sticker asset:$uri")
            }
        }
    }

    /**
     * Hands the pack URI to a background worker, then returns home once the work succeeds or
     * fails. Other states are ignored. A SEND carries the pack in EXTRA_STREAM, a VIEW in its data.
     */
    fun enqueueZipPackWork(intent: Intent) {
        val workManager = WorkManager.getInstance(applicationContext)
        val appContext = applicationContext
        // Prefers the intent data over EXTRA_STREAM. If both are null, the nullable toString
        // yields the text "null", which still becomes the worker input.
        val packUriString = (intent.data ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)).toString()
        val enqueueingWorkManager = WorkManager.getInstance(appContext)
        // The URI string is passed to the worker under the PACK_URL key.
        val inputData = Data.Builder()
            .putString(
                "PACK_URL", packUriString
            )
            .build()
        val shareZippedPack =
            OneTimeWorkRequest.Builder(ShareZipPackWorker::class.java).setInputData(inputData)
                .addTag("ShareZipPackTAG")
                .build()
        enqueueingWorkManager.enqueue(
            listOf(shareZippedPack)
        )

        // The activity is the lifecycle owner, so updates stop once it is destroyed.
        workManager.getWorkInfoByIdLiveData(shareZippedPack.id)
            .observe(this, { workInfo: WorkInfo ->
                val state = workInfo.state
                if (state == WorkInfo.State.SUCCEEDED) {
                    returnToHome(this)
                } else if (state == WorkInfo.State.FAILED) {
                    returnToHome(this)
                }
            })
    }

    @Throws(IOException::class)
    fun writeTempPackFile(data: ByteArray): File? {
        // Creates a uniquely named file with the .tmp suffix in the cache dir. An IOException from
        // creating or opening the file propagates. A write IOException or a SecurityException
        // returns null instead.
        val tempZipFirstActionDir = File.createTempFile("pack", null, cacheDir)
        try {
            FileOutputStream(tempZipFirstActionDir).use { fos ->
                try {
                    fos.write(data)
                } catch (e: IOException) {
                    return null
                }
                fos.close()
            }
        } catch (e: SecurityException) {
            return null
        }
        return tempZipFirstActionDir
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        try {
            // Sets Fresco up only while it is not initialized yet. Any exception is logged and
            // the screen still loads.
            if (!Fresco.hasBeenInitialized()) {
                val builder = ImagePipelineConfig.newBuilder(this.applicationContext)
                builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                builder.setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                // experiment() returns the nested experiments builder of the same config, so
                // disabling native code takes effect in the config built below.
                val nestedBuilder = builder.experiment()
                nestedBuilder.setNativeCodeDisabled(true)
                val parentBuilder = builder
                parentBuilder.setDownsampleEnabled(true)
                Fresco.initialize(this@ShareActivity, parentBuilder.build())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.hide()

        val intent = intent
        val action = intent.action
        val type = intent.type
        try {
            // SEND and VIEW both need a MIME type. With a null type, either action falls through
            // to the home branch.
            if (Intent.ACTION_SEND == action && type != null) {
                when {
                    type.startsWith("image/") -> {
                        // handleSend runs in lifecycleScope, so it is cancelled if the activity is
                        // destroyed first.
                        lifecycleScope.launch { handleSend(this@ShareActivity) };
                    }
                    type == "application/vnd.example.wa-stickers-archive" -> {
                        enqueueZipPackWork(intent)
                    }
                }
            } else if (Intent.ACTION_VIEW == action && type != null) {
                when (type) {
                    "application/zip", "application/vnd.example.wa-stickers-archive", "application/octet-stream" -> {
                        enqueueZipPackWork(intent)
                    }
                }
            } else {
                /**go to homeActivity**/
                val startIntent = Intent(
                    this@ShareActivity, HomeActivity::class.java
                )
                startActivity(startIntent)
                finish()
            }
        } catch (ex: Exception) {
            // The restart intent carries no action, so the relaunched ShareActivity takes the home
            // branch.
            ex.printStackTrace()
            val restartIntent = Intent(
                this@ShareActivity, ShareActivity::class.java
            )
            startActivity(restartIntent)

            finish()
        }
    }

}
