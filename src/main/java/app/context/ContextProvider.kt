/*
 * A type holder that can hand out an optional context value.
 */
package app.context

import dj.f_2

interface ContextProvider : TypeHolder {
    fun getContext(): f_2?
}
