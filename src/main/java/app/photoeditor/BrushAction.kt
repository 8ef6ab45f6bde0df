package app.photoeditor

/**
 * One entry of a brush view's undo and redo history.
 */
interface BrushAction
