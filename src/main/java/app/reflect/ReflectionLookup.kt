/*
 * Fetches the Field or Method for a handle through x0_2; a handle that does not resolve, or a
 * result that is not a Method, gives null.
 */
package app.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method
import vh.e_2
import vh.l_2
import yh.x0_2

fun getJavaField(property: l_2<*>): Field? =
    x0_2.c(property)?.let { it.f.invoke() as Field? }

fun getJavaMethod(function: e_2<*>): Method? =
    x0_2.a(function)?.b()?.c() as? Method
