// Stand-in for the native half of Fresco's animated-gif (libgifimage.so, an Android library that the
// JVM cannot load): Robolectric shadows of com.facebook.animated.gif.GifImage and GifFrame whose
// native methods decode the GIF with the JDK's ImageIO GIF reader. The Java half of Fresco runs as
// served. A test uses them with
// @Config(instrumentedPackages = ["com.facebook.animated.gif"], shadows = [ShadowGifImage::class, ShadowGifFrame::class]).
package testing

import android.graphics.Bitmap
import com.facebook.animated.gif.GifFrame
import com.facebook.animated.gif.GifImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

/** The decoded images and frames, by the native context Fresco keeps in mNativeContext. */
private object GifContexts {
    val next = AtomicLong(1)
    val images = ConcurrentHashMap<Long, List<BufferedImage>>()
    val frames = ConcurrentHashMap<Long, BufferedImage>()
    fun context(real: Any): Long = ReflectionHelpers.getField(real, "mNativeContext")
}

@Implements(GifImage::class)
class ShadowGifImage {
    @RealObject
    lateinit var real: GifImage

    private fun frames() = GifContexts.images.getValue(GifContexts.context(real))

    @Implementation
    fun nativeGetWidth(): Int = frames()[0].width

    @Implementation
    fun nativeGetHeight(): Int = frames()[0].height

    @Implementation
    fun nativeGetFrameCount(): Int = frames().size

    @Implementation
    fun nativeGetFrame(index: Int): GifFrame {
        val context = GifContexts.next.getAndIncrement()
        GifContexts.frames[context] = frames()[index]
        return ReflectionHelpers.callConstructor(GifFrame::class.java, ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, context))
    }

    companion object {
        @JvmStatic
        @Implementation
        fun ensure() {
        }

        @JvmStatic
        @Implementation
        fun nativeCreateFromDirectByteBuffer(buffer: ByteBuffer, maxDimension: Int, forceStatic: Boolean): GifImage {
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val reader = ImageIO.getImageReadersByFormatName("gif").next()
            reader.input = ImageIO.createImageInputStream(ByteArrayInputStream(bytes))
            val frames = (0 until reader.getNumImages(true)).map { reader.read(it) }
            val context = GifContexts.next.getAndIncrement()
            GifContexts.images[context] = frames
            return ReflectionHelpers.callConstructor(GifImage::class.java, ReflectionHelpers.ClassParameter.from(Long::class.javaPrimitiveType, context))
        }
    }
}

@Implements(GifFrame::class)
class ShadowGifFrame {
    @RealObject
    lateinit var real: GifFrame

    /** Draws the frame's pixels at the bitmap's top left, as far as both reach. */
    @Implementation
    fun nativeRenderFrame(width: Int, height: Int, bitmap: Bitmap) {
        val frame = GifContexts.frames.getValue(GifContexts.context(real))
        val w = minOf(width, frame.width, bitmap.width)
        val h = minOf(height, frame.height, bitmap.height)
        val pixels = frame.getRGB(0, 0, w, h, null, 0, w)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }
}
