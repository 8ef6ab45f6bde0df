package app.coroutine

import eh.f_2

interface ResumeSink<R> {
    /**
     * Returns whether result was accepted. Implementations may ignore idempotent.
     */
    fun tryResume(result: Any?, idempotent: Any?): Boolean

    fun getContext(): f_2?

}
