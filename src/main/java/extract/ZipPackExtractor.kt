package extract

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.util.zip.ZipInputStream

/** Unpacks a shared sticker archive, read from [fileDescriptor], into the folder [destDir]. */
class ZipPackExtractor(private val fileDescriptor: FileDescriptor, private val destDir: String) {

    /** A sticker pack archive: every file lands directly in the destination folder. */
    fun extractPack() = extract(keepFolders = false)

    /** A wemoji pack archive keeps its images in sub-folders; they land in the destination folder. */
    fun extractWemojiPack() = extract(keepFolders = false)

    /** A downloaded package (decorations, brushes): its files keep their folders under the destination. */
    fun extractTree() = extract(keepFolders = true)

    private fun extract(keepFolders: Boolean) {
        val dir = File(destDir)
        ZipInputStream(FileInputStream(fileDescriptor)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val name = if (keepFolders) entry.name else entry.name.substringAfterLast('/')
                if (!entry.isDirectory && name.isNotEmpty()) {
                    val out = File(dir, name)
                    if (out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                }
                entry = zip.nextEntry
            }
        }
    }
}
