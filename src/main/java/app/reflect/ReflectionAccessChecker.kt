package app.reflect

import vh.f_2
import yh.f0_2

// A missing backing field or accessor counts as accessible.
internal val f0_2.areAccessible: Boolean
    get() = if (this is f_2<*>) {
        // For f_2 the accessor from i() is checked too, as well as the one from l().
        getJavaField(this)?.isAccessible ?: true &&
                getJavaMethod(l())?.isAccessible ?: true &&
                getJavaMethod(i())?.isAccessible ?: true
    } else {
        getJavaField(this)?.isAccessible ?: true &&
                getJavaMethod(l())?.isAccessible ?: true
    }
