/*
 * Holds a class descriptor, a receiver type and an optional context; toString prints the inherited
 * type next to the descriptor.
 */
package app.context

import dj.f_2
import ei.e_2
import uj.e0_2

class ClassContext(val classDescriptor: e_2, receiverType: e0_2,
             private val context: f_2?): ContextBase(receiverType, null), ContextProvider {
    override fun getContext(): f_2?  = context
    override fun toString(): String {
        return "${this.getType()}: Ctx { $classDescriptor }"
    }
}
