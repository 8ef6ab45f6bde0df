/*
 * Wraps a class descriptor as a type holder whose equality, hash and printed form all come from
 * that descriptor alone.
 */
package app.context

import ei.e_2
import hi.b_2
import uj.e0_2

class ClassType(classDescriptor: b_2) : TypeHolder, ClassDescriptorProvider {
    override val classDescriptor: e_2 = classDescriptor
    val classDescriptorCopy: e_2 = classDescriptor
    override fun getType(): e0_2 = classDescriptor.q()
    override fun equals(other: Any?): Boolean {
        // A non-ClassType argument safe-casts to null, which never equals the non-null descriptor,
        // so the result is false.
        return classDescriptor == (other as? ClassType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.q()}}"
    }
}
