/*
 * Builds new id.h_2 contexts from an existing one, keeping its first component. The annotation
 * value is computed lazily without thread synchronization. The receiver's d must hold a Lazy.
 */
package app.torravan

import ei.f_2
import ni.z_2
import app.torravan.c_2
import app.torravan.g_2
import ui.y_2

fun id.h_2.createChildContext(
    containingDeclaration: f_2,
    typeParameterOwner: y_2? = null
): id.h_2 {
    val annotations = lazy(LazyThreadSafetyMode.NONE) {
        containingDeclaration.annotations.let {
            (this.a as c_2).q.b(
                (this.d as Lazy<*>).value as z_2?,
                it
            )
        }
    }
    // A given owner gets a fresh g_2 resolver; otherwise the parent's resolver is reused.
    val typeParameterResolver: TypeParameterResolver =
        typeParameterOwner?.let { g_2(this, containingDeclaration, it, 0) }
            ?: this.b as TypeParameterResolver
    return id.h_2(this.a as c_2, typeParameterResolver, annotations)
}

fun id.h_2.withAdditionalAnnotations(additionalAnnotations: fi.h_2): id.h_2 {
    // With nothing extra to add, the same context is returned.
    if (additionalAnnotations.isEmpty()) return this
    return id.h_2(this.a as c_2, this.b as TypeParameterResolver, lazy(LazyThreadSafetyMode.NONE) {
        (this.a as c_2).q.b(
            (this.d as Lazy<*>).value as z_2?,
            additionalAnnotations
        )
    })
}
