/*
 * Shares one no-argument predicate that returns false on every call.
 */
package app.sticker.ui

internal val alwaysFalse: () -> Boolean = { false }
