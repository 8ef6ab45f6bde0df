/*
 * Takes a resume attempt and reports whether it succeeded; it may also expose a coroutine context.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface ResumeSink<R> {
    fun tryResume(result: Any?, idempotent: Any?): Boolean

    fun getContext(): CoroutineContext?

}
