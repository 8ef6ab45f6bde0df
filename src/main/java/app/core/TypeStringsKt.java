/*
 * Small static helpers that map int codes to booleans or names and join strings into builders.
 */
package app.core;

public final class TypeStringsKt {
    /**
     * Codes 4 and 5 give true, 1 to 3 give false; any other value, including 0, throws a
     * NullPointerException through throw null.
     */
    public static boolean isValidKind(int kind) {
        if (kind == 1) {
            return false;
        }
        if (kind == 2) {
            return false;
        }
        if (kind == 3) {
            return false;
        }
        if (kind == 4) {
            return true;
        }
        if (kind != 5) {
            throw null;
        }
        return true;
    }

    /**
     * Appends to the caller's builder, changing it, and returns the builder's whole content, not
     * just the two strings.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        String result = builder.toString();
        return result;
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /**
     * Throws only for zero; the message goes through String.valueOf, so a null message reads
     * "null".
     */
    public static void checkNotNullMessage(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static String directionName(int direction) {
        if (direction == 1) {
            return "INBOUND";
        }
        if (direction == 2) {
            return "OUTBOUND";
        }
        // Any direction other than 1 or 2 yields the string "null", not a null reference.
        return "null";
    }

    public static String varianceName(int variance) {
        if (variance == 1) {
            return "INVARIANT";
        }
        if (variance == 2) {
            return "IN";
        }
        if (variance == 3) {
            return "OUT";
        }
        return "null";
    }
}
