/*
 * Payloads sent with onChanged to mark how a placeholder range changed.
 */
package app.paging

enum class PlaceholderChange {
    ITEM_TO_PLACEHOLDER,
    PLACEHOLDER_TO_ITEM,
    PLACEHOLDER_POSITION_CHANGE,
}
