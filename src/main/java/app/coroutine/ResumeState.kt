/*
 * Keeps a lock-free state that starts at e_2.y, becomes an immutable list as items register, and
 * is set to e_2.C by d. Every change goes through stateUpdater's compareAndSet, so tryRegister and
 * d can race from any thread, and each retries after a lost swap. tryResume reports success only
 * when tryRegister appended its item, and invoke hands its argument to d as the cause.
 */
package app.coroutine

import a0.e_2
import eh.f_2
import gk.h_2
import gk.j2_2
import gk.j_2
import lk.u_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ResumeState<R> : h_2(), ResumeSink<R>, j2_2 {

    /**
     * The field must stay volatile and keep the name state, because stateUpdater finds it by that
     * name when the class is loaded.
     */
    @Volatile
    private var state: Any? = e_2.y

    override fun tryResume(result: Any?, idempotent: Any?): Boolean {
        return tryRegister(result) == 1
    }

    override fun b(segment: u_2<*>, index: Int) {}

    /**
     * Sets every state except e_2.B to e_2.C, dropping any registered list; if a swap fails and
     * the state has moved on, the outer loop reads it again.
     */
    override fun d(cause: Throwable?) {
        while (true) {
            val updater = stateUpdater
            val current = updater.get(this)
            if (current === e_2.B) {
                return
            }
            val cancelled = e_2.C
            // Retry the swap while the state is unchanged, otherwise read it again
            while (true) {
                if (updater.compareAndSet(this, current, cancelled)) {
                    return
                }
                if (updater.get(this) !== current) {
                    break
                }
            }
        }
    }

    /**
     * Adds [item] to the state list.
     * Returns 1 when it was added, 2 when the state is cancelled and 3 when it is already completed.
     */
    fun tryRegister(item: Any?): Int {
        while (true) {
            val updater = stateUpdater
            val current = updater.get(this)
            // While the state is a j_2, the loop spins and re-reads it until another thread
            // replaces it.
            if (current is j_2) {
                continue
            }
            if (current == e_2.B || current is ResumeState<*>.Selection) {
                return 3
            }
            if (current == e_2.C) {
                return 2
            }
            // The first registration turns the initial value into a one-element list, so
            // register(a) on a fresh instance stores [a] and returns 1.
            if (current == e_2.y) {
                val list = listOf(item)
                do {
                    if (updater.compareAndSet(this, current, list)) {
                        return 1
                    }
                } while (updater.get(this) === current)
                continue
            }
            if (current !is List<*>) {
                throw IllegalStateException("Unexpected state: $current")
            }
            // Appending builds a new list, so a list that is already published is never mutated;
            // for example, with [a] present, registering b swaps in [a, b].
            @Suppress("UNCHECKED_CAST")
            val list = (current as Collection<Any?>) + item
            do {
                if (updater.compareAndSet(this, current, list)) {
                    return 1
                }
            } while (updater.get(this) === current)
        }
    }

    override fun getContext(): f_2? {
        return null
    }

    override fun invoke(value: Any?): Any? {
        d(value as Throwable?)
        return Unit
    }

    inner class Selection

    companion object {
        /**
         * The updater is bound to the Any-typed field named state, so every read and swap of the
         * state in this class goes through it.
         */
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(ResumeState::class.java, Any::class.java, "state")
    }
}
