package d.stickers.core.choose.common;

/**
 * The screen a lasso view (maker.views.DrawPaintViewKt) draws for: ChooseActivity. The view
 * reads the screen's own fields and calls its methods directly, so no callbacks are declared.
 */
public interface DrawTouchListener {
}
