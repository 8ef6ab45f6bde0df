/*
 * Supplies package fragments on demand. A name is first looked up through the components' b
 * finder. Only a non-null result leads to a fragment, which is stored in a per-name cache so that
 * later requests share it. Every lookup method here goes through getPackageFragment.
 */
package app.torravan

import dj.c_2
import ri.m_2

class LazyJavaPackageFragmentProvider(components: qi.c_2) :
    ei.h0_2 {

    /**
     * The root context has no type parameters in scope.
     */
    val context: id.h_2 =
        id.h_2(
            components,
            TypeParameterResolver.EmptyTypeParameterResolver,
            ah.b_2()
        )

    /**
     * Package fragments already created, by package name.
     */
    private val packageFragmentCache: tj.a_2<c_2, m_2> =
        context.b().a()

    /**
     * Returns true when the finder finds nothing for the name, meaning no fragment would be
     * produced.
     */
    override fun a(fqName: c_2): Boolean {
        return (context.a as qi.c_2).b.a(fqName) == null
    }

    override fun b(fqName: c_2): List<m_2> {
        return listOfNotNull(getPackageFragment(fqName))
    }

    fun getPackageFragment(fqName: c_2): m_2? {
        return (context.a as qi.c_2).b
            .a(fqName)?.let {
                (packageFragmentCache as tj.c_2.b_2<c_2, m_2>).d(fqName, {
                    m_2(context, it)
                })
            }
    }

    override fun c(
        fqName: c_2,
        packageFragments: ArrayList<Any?>
    ) {
        getPackageFragment(fqName)?.let { packageFragments.add(it) }
    }

    override fun p(fqName: c_2, nameFilter: (dj.f_2) -> Boolean): Collection<c_2> {
        // An unknown package yields an empty list instead of null.
        return getPackageFragment(fqName)?.q?.invoke()
            ?: emptyList()
    }

    override fun toString(): String {
        return "LazyJavaPackageFragmentProvider of module ${(context.a as qi.c_2).o}"
    }
}
