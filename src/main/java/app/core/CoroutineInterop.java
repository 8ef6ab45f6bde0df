/*
 * Collects static helpers for coroutine continuations, inline-class values reached through
 * reflection descriptors, view lookup, string and hash mixing, and navigation options, plus a few
 * interface callbacks. The inline-class path runs from unboxInlineValue through findReturnType,
 * toRuntimeClass and toInlineClass to findUnboxMethod, which reflects the "unbox-impl" method and
 * invokes it on the value. wrapForInlineClasses separately checks parameters, return type and
 * receiver to decide whether a caller must be wrapped. The coroutine helpers build a continuation
 * from a block, unwrap an intercepted form, and report failures first to registered handlers and
 * then to the thread's uncaught-exception handler.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.util.collections.n_2;

import bi.o_2;

import com.google.android.gms.internal.measurement.zzoi;
import com.pelridex.stickerapp.R;

import eh.d_2;
import eh.f_2;

import ei.a1_2;
import ei.b1_2;
import ei.j_2;
import ei.l0_2;
import ei.u_2;
import ei.w0_2;
import ei.z0_2;

import gj.k_2;

import gk.b0;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import m5.g_2;

import m8.e_2;

import nh.l_2;
import nh.p_2;

import oh.i_2;

import s9.t3_2;

import t1.f0_2;

import uj.e0_2;
import uj.m0_2;
import uj.q1_2;

import yh.p0_2;
import yh.x0_2;

import zh.h_2;

public class CoroutineInterop implements ck.a_2.c_2, g_2, s9.g_2, t3_2 {
    /**
     * Set lazily by instance() on its first call and reused afterwards; it is a separate object
     * from the three final instances below.
     */
    public static CoroutineInterop instance;
    public static final CoroutineInterop placeholderInstance = new CoroutineInterop();
    public static final e_2 CONDITION_FALSE = new e_2("CONDITION_FALSE");
    public static final CoroutineInterop sharedInstance = new CoroutineInterop();
    public static final CoroutineInterop defaultInstance = new CoroutineInterop();
    public static final int[] NICE_CLASS_AND_METHOD_FILTER_MAP = {android.R.attr.name};
    public static final int[] NICE_CLASS_FILTER_MAP = {android.R.attr.name};
    public static final int[] NICE_CLASS_FILTER_MAP_MATCH_ALL = {R.attr.defaultNavHost};

    /**
     * Lets any non-null value through and throws NullPointerException only for null, for use on
     * values a provider method returns.
     */
    public static void checkProvidesResult(Object obj) {
        if (obj != null) {
            return;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the value unchanged when the descriptor is an l0_2 that k_2.d accepts, or when no
     * receiver type or runtime class is found; otherwise invokes the inline class's unbox-impl on
     * it. Any failure, including reflection's checked exceptions, is rethrown as-is through
     * sneakyRethrow.
     */
    public static final Object unboxInlineValue(Object value, ei.b_2 descriptor) {
        try {
            if (descriptor instanceof l0_2 && k_2.d((b1_2) descriptor)) {
                return value;
            }
            e0_2 receiverType = findReturnType(descriptor);
            if (receiverType != null) {
                Class javaClass = toRuntimeClass(receiverType);
                if (javaClass != null) {
                    value = findUnboxMethod(javaClass, descriptor).invoke(value);
                }
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Prefers the block's own create when it is a gh.a_2; otherwise picks fh.b_2 when the
     * completion's context is exactly eh.g_2.a, and fh.c_2, which also receives that context, for
     * any other context.
     */
    public static final d_2 createUnintercepted(Object receiver, d_2 completion, p_2 block) {
        i_2.f(block, "<this>");
        i_2.f(completion, "completion");
        d_2 continuation;
        if (block instanceof gh.a_2) {
            continuation = ((gh.a_2) block).create(receiver, completion);
        } else {
            f_2 context = completion.getContext();
            continuation = context == eh.g_2.a ? new fh.b_2(receiver, completion, block) : new fh.c_2(completion, context, block, receiver);
        }
        return continuation;
    }

    // Wraps the caller when a parameter, the return type or the receiver involves an inline class.
    public static final zh.f_2 wrapForInlineClasses(zh.f_2 caller, u_2 descriptor, boolean isDefault) {
        i_2.f(descriptor, "descriptor");
        // Starts true and is cleared only when every check fails: k_2.a is false, no parameter
        // type passes k_2.c, the return type is null or fails k_2.c, and either the caller is a
        // zh.e_2 or the receiver type is absent or fails k_2.c.
        boolean needsWrapping = true;
        if (!k_2.a(descriptor)) {
            List<a1_2> parameters = descriptor.j();
            i_2.e(parameters, "descriptor.valueParameters");
            boolean hasInlineParameter = false;
            for (a1_2 parameter : parameters) {
                e0_2 type = parameter.getType();
                i_2.e(type, "it.type");
                if (k_2.c(type)) {
                    hasInlineParameter = true;
                    break;
                }
            }
            if (!hasInlineParameter) {
                e0_2 returnType = descriptor.k();
                if (!(returnType != null && k_2.c(returnType))) {
                    // A zh.e_2 caller skips the receiver check entirely, so only parameters and
                    // the return type can force wrapping for it.
                    if (!(caller instanceof zh.e_2)) {
                        e0_2 receiverType = findReturnType(descriptor);
                        if (!(receiverType != null && k_2.c(receiverType))) {
                            needsWrapping = false;
                        }
                    } else {
                        needsWrapping = false;
                    }
                }
            }
        }
        return needsWrapping ? new h_2<>(caller, descriptor, isDefault) : caller;
    }

    /**
     * Searches only the children of a ViewGroup, each through its own findViewById, and returns
     * the first hit in child order; the root itself is never matched, and a view that is not a
     * group gives null.
     */
    public static View findViewByIdDeep(int id, View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        int childCount = ((ViewGroup) view).getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = ((ViewGroup) view).getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Yields a receiver type, not a return type: the extension receiver's type wins; with only a
     * dispatch receiver, an ei.i_2 descriptor uses that receiver's type and others use the
     * containing class's q() when the container is an ei.e_2. Anything else gives null.
     */
    public static final e0_2 findReturnType(ei.b_2 descriptor) {
        z0_2 extensionReceiver = descriptor.T();
        z0_2 dispatchReceiver = descriptor.P();
        if (extensionReceiver != null) {
            return extensionReceiver.getType();
        }
        if (dispatchReceiver != null) {
            if (descriptor instanceof ei.i_2) {
                return dispatchReceiver.getType();
            }
            j_2 container = descriptor.b_6();
            ei.e_2 containingClass = container instanceof ei.e_2 ? (ei.e_2) container : null;
            if (containingClass != null) {
                return containingClass.q();
            }
        }
        return null;
    }

    public static CoroutineInterop instance() {
        if (instance == null) {
            instance = new CoroutineInterop();
        }
        return instance;
    }

    /**
     * Looks up only a method declared directly on the class, taking no parameters; a missing one
     * becomes a p0_2 naming both the class and the descriptor.
     */
    public static final Method findUnboxMethod(Class inlineClass, ei.b_2 descriptor) {
        i_2.f(descriptor, "descriptor");
        try {
            Method declaredMethod = inlineClass.getDeclaredMethod("unbox-impl");
            i_2.e(declaredMethod, "{\n        getDeclaredMet\u2026LINE_CLASS_MEMBERS)\n    }");
            return declaredMethod;
        } catch (NoSuchMethodException notFound) {
            throw new p0_2("No unbox method found in inline class: " + inlineClass + " (calling " + descriptor + ")");
        }
    }

    /**
     * Offers the exception to every handler in lk.e_2.a in order, and a handler that throws does
     * not stop the loop. That handler's error goes at once to the current thread's
     * uncaught-exception handler, wrapped and combined with the original through ah.g_2.c unless
     * it is the very same throwable. After the loop the original is tagged with an lk.f_2 for the
     * context, ignoring any failure of that step, and is always passed to the uncaught-exception
     * handler.
     */
    public static final void handleCoroutineException(f_2 context, Throwable exception) {
        for (b0 handler : lk.e_2.a) {
            try {
                handler.B0(context, exception);
            } catch (Throwable handlerError) {
                Throwable reported;
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    ah.g_2.c(reported, exception);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        try {
            ah.g_2.c(exception, new lk.f_2(context));
        } catch (Throwable ignored) {
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * Returns the intercepted form when the continuation is a gh.c_2 and that form is non-null;
     * otherwise returns the argument itself.
     */
    public static final d_2 intercepted(d_2 continuation) {
        i_2.f(continuation, "<this>");
        gh.c_2 continuationImpl = continuation instanceof gh.c_2 ? (gh.c_2) continuation : null;
        if (continuationImpl != null) {
            d_2<Object> interceptedContinuation = continuationImpl.intercepted();
            if (interceptedContinuation != null) {
                continuation = interceptedContinuation;
            }
        }
        return continuation;
    }

    /**
     * True only when the type's classifier is a type parameter (w0_2) and the type f5.a_2.x
     * derives from it is itself an inline-class type, which can recurse through further type
     * parameters via isInlineClassType.
     */
    public static final boolean isInlineClassTypeParameter(e0_2 type) {
        ei.g_2 classifier = type.U0().d();
        w0_2 typeParameter = classifier instanceof w0_2 ? (w0_2) classifier : null;
        if (typeParameter == null) {
            return false;
        }
        return isInlineClassType(f5.a_2.x(typeParameter));
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String interleave(String first, String second) {
        int lengthDifference = first.length() - second.length();
        // A second string longer than the first, or shorter by two or more, is rejected. Example:
        // "abc" and "xy" give a,x,b,y,c = "axbyc".
        if (lengthDifference < 0 || lengthDifference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(first.length() + second.length());
        int index = 0;
        while (index < first.length()) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
            index++;
        }
        return builder.toString();
    }

    /**
     * Runs the caller's lambda against a fresh f0_2, then copies its single-top flag, pop-up
     * target id, save-state flag and four animation values into the options; the second and fourth
     * constructor flags are always false.
     */
    public static final t1.e0_2 buildNavOptions(l_2 optionsBuilder) {
        i_2.f(optionsBuilder, "optionsBuilder");
        f0_2 builder = new f0_2();
        optionsBuilder.invoke(builder);
        boolean singleTop = builder.b;
        t1.e0_2.a_2 animations = builder.a;
        int popUpToId = builder.c;
        boolean saveState = builder.d;
        return new t1.e0_2(singleTop, false, popUpToId, false, saveState, animations.a, animations.b, animations.c, animations.d);
    }

    /**
     * A classifier counts when k_2.b accepts it and its kj.b_2.g value differs from o_2.g; failing
     * that, the type can still qualify through a type parameter.
     */
    public static final boolean isInlineClassType(e0_2 type) {
        ei.g_2 classifier = type.U0().d();
        return (classifier != null && k_2.b(classifier) && !i_2.a(kj.b_2.g((ei.e_2) classifier), o_2.g)) || isInlineClassTypeParameter(type);
    }

    // Scrambles the bits of a hash code with multiply and rotate steps.
    public static int smear(int hashCode) {
        // Each product is computed in long and truncated back to int, so overflow wraps as in
        // 32-bit arithmetic; the rotate moves the top 15 bits to the bottom before the second
        // multiply.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    /**
     * Null maps to hash 0 before smearing, so it gets the same result as any object whose hashCode
     * is 0.
     */
    public static int smearedHash(Object obj) {
        return smear(obj == null ? 0 : obj.hashCode());
    }

    /**
     * Gives null for anything that is not an ei.e_2 accepted by k_2.b; for one that is, a runtime
     * class missing from x0_2.j is an error (p0_2) rather than null.
     */
    public static final Class toInlineClass(j_2 declaration) {
        Class inlineClass = null;
        if ((declaration instanceof ei.e_2) && k_2.b(declaration)) {
            ei.e_2 classDescriptor = (ei.e_2) declaration;
            inlineClass = x0_2.j(classDescriptor);
            if (inlineClass == null) {
                throw new p0_2("Class object for the class " + classDescriptor.getName() + " cannot be found (classId=" + kj.b_2.f((ei.g_2) declaration) + ')');
            }
        }
        return inlineClass;
    }

    /**
     * A type that q1_2.g rejects keeps the inline class directly; otherwise the inline class is
     * used only if k_2.e yields an underlying type for which neither q1_2.g nor bi.k_2.G holds,
     * and every other path returns null.
     */
    public static final Class toRuntimeClass(e0_2 type) {
        i_2.f(type, "<this>");
        Class inlineClass = toInlineClass(type.U0().d());
        if (inlineClass == null) {
            return null;
        }
        if (!q1_2.g(type)) {
            return inlineClass;
        }
        m0_2 underlyingType = k_2.e(type);
        if (underlyingType == null) {
            return null;
        }
        if (!q1_2.g(underlyingType) && !bi.k_2.G(underlyingType)) {
            return inlineClass;
        }
        return null;
    }

    /**
     * Treats the resource as a Bitmap and recycles it; an argument of any other type fails the
     * cast.
     */
    @Override
    public void a(Object resource) {
        ((Bitmap) resource).recycle();
    }

    @Override
    public String b(String first, String second) {
        return null;
    }

    @Override
    public Iterable e(Object obj) {
        // Maps each a1_2 from parameter.d() to its M0_2() value, sizing the list up front with
        // n_2.Q of the same iterable.
        a1_2 parameter = (a1_2) obj;
        int ignored = kj.b_2.a_5;
        Iterable<a1_2> overridden = (Iterable) parameter.d();
        ArrayList list = new ArrayList<>(n_2.Q(overridden));
        for (a1_2 item : overridden) {
            list.add(item.M0_2());
        }
        return list;
    }

    @Override
    public Object zza() {
        List ignored = s9.e0_2.a;
        return zzoi.zzb();
    }

    /**
     * The cast to T is erased at run time, so the throwable, checked or not, is thrown unchanged;
     * the RuntimeException return type only lets callers write throw sneakyRethrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
