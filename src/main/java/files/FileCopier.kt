package files

import extract.ZipPackExtractor
import java.io.File
import java.io.FileInputStream

/**
 * Copies the file or folder at [source] to [target]. A downloaded package (a zip archive) copied
 * onto a folder is unpacked into it, its entries keeping their paths; another file copied onto a
 * folder lands inside it under its own name. Existing files are overwritten.
 */
class FileCopier(private val source: String, private val target: String) {
    fun copy() {
        val src = File(source)
        var dst = File(target)
        if (src.isFile && dst.isDirectory && isZip(src)) return FileInputStream(src).use { ZipPackExtractor(it.fd, target).extractTree() }
        if (src.isFile && dst.isDirectory) dst = File(dst, src.name)
        src.copyRecursively(dst, overwrite = true)
    }

    private fun isZip(file: File) = file.inputStream().use { it.read() == 'P'.code && it.read() == 'K'.code }
}
