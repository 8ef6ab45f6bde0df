/*
 * Holds shared function values: identity, constant null, constant true, and no-op functions of one
 * to three arguments, exposed as static fields through @JvmField.
 */
package functions

object Lambdas {

    @JvmField
    val identityFunction1: (Any?) -> Any? = { it }

    @JvmField
    val nullFunction1: (Any?) -> Any? = { null }

    @JvmField
    val alwaysTrue: (Any?) -> Boolean = { true }

    @JvmField
    val unitFunction1: (Any?) -> Unit = {}

    @JvmField
    val unitFunction2: (Any?, Any?) -> Unit = { _, _ -> }

    @JvmField
    val unitFunction3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
}
