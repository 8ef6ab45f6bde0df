/*
 * Static helpers for short string building and for naming small integer codes, plus an ec.f_2
 * implementation that builds the dynamic-link registrar from a component container.
 */
package androidx.activity;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;

import ec.x_2;

public final class q_2 implements ec.f_2 {
    public static int[] _values() {
        // Returns whatever v.g_2.d gives for 8.
        return v.g_2.d(8);
    }

    public static final boolean a(int value) {
        // True only for 6 and 4.
        return value == 6 || value == 4;
    }

    public static String c(String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String d(String first, String second) {
        return first + second;
    }

    public static StringBuilder e(String first, int firstNumber, String second, int secondNumber, String third) {
        return new StringBuilder(first).append(firstNumber).append(second).append(secondNumber).append(third);
    }

    public static String f(int value) {
        // 1 gives "SUPERTYPE", 2 gives "COMMON", and any other value gives the text "null".
        if (value == 1) {
            return "SUPERTYPE";
        }
        if (value != 2) {
            return "null";
        }
        return "COMMON";
    }

    @Override // ec.f_2
    public Object b(x_2 container) {
        return FirebaseDynamicLinkRegistrar.a(container);
    }
}
