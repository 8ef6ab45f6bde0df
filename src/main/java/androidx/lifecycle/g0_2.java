/*
 * Declares a deprecated LifecycleOwner extension whose u method returns a LifecycleRegistry.
 */
package androidx.lifecycle;

@Deprecated
public interface g0_2 extends LifecycleOwner {
    LifecycleRegistry u();
}
