/*
 * Maps a Java type parameter to a resolved one; the empty resolver always returns null.
 */
package app.torravan

import ei.w0_2
import ui.x_2

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: x_2): w0_2?
    object EmptyTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: x_2) = null
    }
}
