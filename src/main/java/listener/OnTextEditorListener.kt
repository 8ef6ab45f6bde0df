package listener

/**
 * Listener slot of EditorTextView for text editing events.
 */
interface OnTextEditorListener
