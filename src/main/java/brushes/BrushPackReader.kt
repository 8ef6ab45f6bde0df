package brushes

import android.content.Context
import org.json.JSONArray

/**
 * Reads the list of image-brush packs shipped in the assets (brush/brush_packs.json): one object
 * per pack with packageID, icon, spacing, count, thickness, enableRotate, enableScale, order and
 * the optional fingerRotate, showInTab, orderInTab and size. Throws when the file is missing or
 * malformed.
 */
object BrushPackReader {
    @JvmStatic
    fun read(context: Context): JSONArray =
        context.assets.open("brush/brush_packs.json").bufferedReader().use { JSONArray(it.readText()) }
}
