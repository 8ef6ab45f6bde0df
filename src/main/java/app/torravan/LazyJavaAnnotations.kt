/*
 * Presents a Java element's annotations as a collection. Each raw annotation is converted through
 * a cache from the context's storage. An extra annotation, looked up under the fixed name
 * o_2.a_2.m, is appended only when that lookup returns non-null.
 */
package app.torravan

import bi.o_2
import app.torravan.c_2
import ui.a_2
import ui.d_2

class LazyJavaAnnotations(
    private val c: id.h_2,
    private val annotationOwner: d_2,
    private val includeInherited: Boolean
) : fi.h_2 {
    private val annotationCache = (c.a as c_2).a.b { annotation: a_2 ->
            oi.c_2.b(c, annotation, includeInherited)
        }

    override fun isEmpty(): Boolean {
        val annotations = annotationOwner.annotations
        return if (annotations.isEmpty()) {
            // With no raw annotations, the collection counts as empty only when H() is false.
            !annotationOwner.H()
        } else {
            false
        }
    }

    override fun iterator(): Iterator<fi.c_2> {
        return annotationOwner.annotations.asSequence().map(annotationCache::invoke)
            .plus<fi.c_2?>(
                oi.c_2.a(
                    o_2.a_2.m,
                    annotationOwner,
                    c
                )
            )
            .filterNotNull().iterator()
    }

    /**
     * A match found on the owner is converted through the cache; otherwise oi.c_2.a is asked for
     * that name directly.
     */
    override fun h(fqName: dj.c_2): fi.c_2? {
        return annotationOwner.h(fqName)?.let {
            annotationCache.invoke(it)
        }
            ?: oi.c_2.a(fqName, annotationOwner, c)
    }

}
