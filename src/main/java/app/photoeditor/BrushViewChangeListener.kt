package app.photoeditor

/**
 * Owner of a BrushDrawingView that is told about its strokes (PhotoEditor).
 */
interface BrushViewChangeListener
