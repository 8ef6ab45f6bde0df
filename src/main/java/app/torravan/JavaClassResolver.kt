/*
 * Declares a single lookup that maps a Java class to a result, or to null.
 */
package app.torravan

import ei.e_2
import ui.g_2

interface JavaClassResolver {
    fun resolveClass(javaClass: g_2): e_2?
}
