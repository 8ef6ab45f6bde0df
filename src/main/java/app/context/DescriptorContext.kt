/*
 * Pairs a possibly null descriptor with a receiver type, an optional context and a type holder;
 * printing shows only the descriptor.
 */
package app.context

import dj.f_2
import ei.a_2
import uj.e0_2

class DescriptorContext(val descriptor: a_2?, receiverType: e0_2,
                             private val context: f_2?, typeHolder: TypeHolder?):
    ContextBase(receiverType, typeHolder), ContextProvider{
    override fun getContext() = context
    override fun toString(): String {
        return "Cxt { $descriptor }"
    }
}
