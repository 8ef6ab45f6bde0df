package extract

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.util.zip.ZipInputStream

/** Unpacks a shared sticker archive, read from [fileDescriptor], into the folder [destDir]. */
class ZipPackExtractor(private val fileDescriptor: FileDescriptor, private val destDir: String) {

    /** A sticker pack archive: every file lands directly in the destination folder. */
    fun extractPack() = extractFlat()

    /** A wemoji pack archive keeps its images in sub-folders; they land in the destination folder. */
    fun extractWemojiPack() = extractFlat()

    private fun extractFlat() {
        val dir = File(destDir)
        ZipInputStream(FileInputStream(fileDescriptor)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val name = entry.name.substringAfterLast('/')
                if (!entry.isDirectory && name.isNotEmpty()) {
                    File(dir, name).outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
