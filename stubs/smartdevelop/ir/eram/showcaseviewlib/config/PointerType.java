// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.PointerType (ShowCaseView, not served
// here): the mark drawn on the target; the plain overlay of this stand-in draws none.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    circle, arrow, none
}
