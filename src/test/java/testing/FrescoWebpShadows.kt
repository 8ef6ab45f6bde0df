// Stand-in for the native half of Fresco's animated-webp (libstatic-webp.so, an Android library that
// the JVM cannot load): Robolectric shadows of StaticWebpNativeLoader, com.facebook.animated.webp.WebPImage
// and WebPFrame for the native members that reading a sticker's first frame reaches; the image is
// decoded with Android's BitmapFactory (real WebP decoding under @GraphicsMode(NATIVE)). The Java
// half of Fresco runs as served. A test uses them with
// @Config(instrumentedPackages = ["com.facebook.animated.webp", "com.facebook.imagepipeline.nativecode"],
//     shadows = [ShadowStaticWebpNativeLoader::class, ShadowWebPImage::class, ShadowWebPFrame::class]).
package testing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.facebook.animated.webp.WebPFrame
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.nativecode.StaticWebpNativeLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The decoded images, by the native context Fresco keeps in mNativeContext (a frame shares its image's). */
private object WebpContexts {
    val next = AtomicLong(1)
    val images = ConcurrentHashMap<Long, Bitmap>()
    fun context(real: Any): Long = ReflectionHelpers.getField(real, "mNativeContext")
}

@Implements(StaticWebpNativeLoader::class)
class ShadowStaticWebpNativeLoader {
    companion object {
        /** Nothing to load: the shadows below stand in for the library. */
        @JvmStatic
        @Implementation
        fun ensure() {
        }
    }
}

@Implements(WebPImage::class)
class ShadowWebPImage {
    @RealObject
    lateinit var real: WebPImage

    /** A still WebP has one frame: the whole image. */
    @Implementation
    fun nativeGetFrame(index: Int): WebPFrame {
        require(index == 0) { "frame $index of a still image" }
        return ReflectionHelpers.callConstructor(WebPFrame::class.java,
            ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, WebpContexts.context(real)))
    }

    companion object {
        @JvmStatic
        @Implementation
        fun nativeCreateFromDirectByteBuffer(buffer: ByteBuffer): WebPImage {
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalArgumentException("not a decodable WebP image")
            val context = WebpContexts.next.getAndIncrement()
            WebpContexts.images[context] = bitmap
            return ReflectionHelpers.callConstructor(WebPImage::class.java, ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, context))
        }
    }
}

@Implements(WebPFrame::class)
class ShadowWebPFrame {
    @RealObject
    lateinit var real: WebPFrame

    /** Draws the frame scaled to width x height at the bitmap's top left, as libwebp's scaled decode does. */
    @Implementation
    fun nativeRenderFrame(width: Int, height: Int, bitmap: Bitmap) {
        val frame = WebpContexts.images.getValue(WebpContexts.context(real))
        Canvas(bitmap).drawBitmap(frame, null, Rect(0, 0, width, height), null)
    }
}
