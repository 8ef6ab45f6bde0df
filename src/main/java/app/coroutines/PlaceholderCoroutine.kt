/*
 * Declares a suspending function whose body is empty.
 */
package app.coroutines

suspend fun placeholderCoroutine() {
}
