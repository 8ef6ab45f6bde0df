package files

import java.io.File

/**
 * Copies the file or folder at [source] to [target]. A file copied onto an existing folder lands
 * inside it under its own name; existing files are overwritten.
 */
class FileCopier(private val source: String, private val target: String) {
    fun copy() {
        val src = File(source)
        var dst = File(target)
        if (src.isFile && dst.isDirectory) dst = File(dst, src.name)
        src.copyRecursively(dst, overwrite = true)
    }
}
