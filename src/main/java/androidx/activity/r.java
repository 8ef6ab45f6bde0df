package androidx.activity;

public final class r {
    public static int a(int value) {
        if (value == 1) {
            return 1;
        }
        if (value != 2) {
            throw null;
        }
        return 2;
    }

    public static String b(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder c(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    // Throws when the given flag is zero, naming the parameter in the message.
    public static void d(int value, String name) {
        if (value == 0) {
            NullPointerException nullPointerException = new NullPointerException(q_2.d(name, " must not be null"));
            oh.i_2.j(oh.i_2.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static void e(StringBuilder builder, int firstNumber, String first, int secondNumber, String second) {
        builder.append(firstNumber);
        builder.append(first);
        builder.append(secondNumber);
        builder.append(second);
    }

    public static String f(int value) {
        if (value == 1) {
            return "INITIALIZE";
        }
        if (value == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (value != 3) {
            return "null";
        }
        return "DECODE_DATA";
    }
}
