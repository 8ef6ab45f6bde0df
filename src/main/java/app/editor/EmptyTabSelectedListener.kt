/*
 * A TabLayout listener whose three callbacks all do nothing.
 */
package app.editor

import com.google.android.material.tabs.TabLayout

internal class EmptyTabSelectedListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.f_2) {}
    override fun b() {}
    override fun c() {}
}
