// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (ShowCaseView, not served
// here): which touch closes the guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside, anywhere, targetView
}
