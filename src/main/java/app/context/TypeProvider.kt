/*
 * A type holder that also returns a provided type on request.
 */
package app.context

import uj.e0_2

interface TypeProvider : TypeHolder {
    fun getProvidedType() : e0_2
}
