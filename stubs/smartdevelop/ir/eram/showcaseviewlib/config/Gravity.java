// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (ShowCaseView, not served
// here): auto puts the message beside the target, center puts it in the middle of the screen's
// width.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto, center
}
