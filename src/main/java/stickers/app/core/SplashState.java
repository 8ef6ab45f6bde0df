package stickers.app.core;

/**
 * skipAnimation: the splash moves on at once instead of after its 3 s animation (set once the
 * splash has been seen in this process).
 */
public final class SplashState {
    public static boolean skipAnimation = false;

    private SplashState() {
    }
}
