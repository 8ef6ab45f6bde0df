/*
 * Puts every entry of the given extras into its own map when it is constructed.
 */
package app.viewmodel

public class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }
}
