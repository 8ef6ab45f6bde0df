/*
 * A type holder that also exposes a class descriptor.
 */
package app.context

import ei.e_2

interface ClassDescriptorProvider : TypeHolder {
    val classDescriptor : e_2
}
