/*
 * Forwards class lookups to a resolver that must be assigned before the first call.
 */
package app.torravan

import ei.e_2
import lj.b_2
import ui.g_2

class DelegatingClassResolver : JavaClassResolver {
    lateinit var resolver: b_2

    override fun resolveClass(javaClass: g_2): e_2? {
        return resolver.a(javaClass)
    }
}
