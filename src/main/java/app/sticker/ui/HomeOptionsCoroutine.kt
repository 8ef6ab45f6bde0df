/*
 * Holds one suspend method whose body is empty; calling it only returns Unit.
 */
package app.sticker.ui

class HomeOptionsCoroutine {
    suspend fun invokeSuspend(result: Any?) { }
}
