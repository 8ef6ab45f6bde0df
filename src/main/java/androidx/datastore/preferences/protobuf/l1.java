/*
 * Keeps a growable list of protobuf field records and can size, write and compare them. Each
 * record is an int tag in b, holding the field number shifted left three with the wire type in the
 * low three bits, paired with a value in c at the same index. Only the first a slots are in use,
 * and b appends to them only while e is true. Method a sums the encoded size of each record and
 * caches the total in d. Method c writes each record through the given writer, recursing into
 * nested l1 values for groups. equals and hashCode look only at used slots.
 */
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.util.Arrays;

public final class l1 {
    /**
     * Shared empty instance built with e false, so calling b on it throws
     * UnsupportedOperationException.
     */
    public static final l1 f = new l1(0, new int[0], new Object[0], false);
    /**
     * Number of used slots; entries at index a and beyond in b and c are spare capacity that every
     * loop here ignores.
     */
    public int a;
    // Cached serialized size, -1 until computed.
    public int d = -1;
    /**
     * Mutability flag; b appends only while it is true.
     */
    public boolean e;
    public Object[] c;
    public int[] b;

    /**
     * Starts empty and mutable with room for eight records before the first growth.
     */
    public l1() {
        this(0, new int[8], new Object[8], true);
    }

    public l1(int count, int[] tags, Object[] values, boolean mutable) {
        this.a = count;
        this.b = tags;
        this.c = values;
        this.e = mutable;
    }

    /**
     * Computes the total only on the first call and returns the cached value in d on later calls.
     */
    public final int a() {
        int size;
        int cached = this.d;
        if (cached != -1) {
            return cached;
        }
        int count = this.a;
        int total = 0;
        for (int i = 0; i < count; i++) {
            // Each tag holds the field number in its upper bits and the wire type in the low three bits.
            int tag = this.b[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            // Wire types follow the protobuf encoding: 0 is varint, 1 is fixed64, 2 is
            // length-delimited, 3 is start-group and 5 is fixed32.
            if (wireType == 0) {
                size = l_2.w(fieldNumber, (Long) this.c[i]);
            } else if (wireType == 1) {
                ((Long) this.c[i]).getClass();
                size = l_2.g(fieldNumber);
            } else if (wireType == 2) {
                size = l_2.c(fieldNumber, (i_2) this.c[i]);
            } else if (wireType != 3) {
                if (wireType == 5) {
                    ((Integer) this.c[i]).getClass();
                    size = l_2.f(fieldNumber);
                } else {
                    // Wire type 4 (end-group), 6 and 7 land here and throw, so such records cannot
                    // be sized.
                    int unusedCode = a0_2.a;
                    throw new IllegalStateException(new a0_2.a_2());
                }
            } else {
                // A group is framed by a start tag and an end tag.
                int tagSize = l_2.t(fieldNumber) * 2;
                size = ((l1) this.c[i]).a() + tagSize;
            }
            total += size;
        }
        this.d = total;
        return total;
    }

    public final int hashCode() {
        // 527 is 17 * 31, so the result is ((a + 527) * 31 + tagsHash) * 31 + valuesHash, with
        // each part folded from 17 over the used slots only.
        int result = (this.a + 527) * 31;
        int[] tags = this.b;
        int tagCount = this.a;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int i = 0; i < tagCount; i++) {
            tagsHash = (tagsHash * 31) + tags[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] values = this.c;
        int valueCount = this.a;
        for (int i = 0; i < valueCount; i++) {
            // A null value in a used slot throws NullPointerException here.
            valuesHash = (valuesHash * 31) + values[i].hashCode();
        }
        return combined + valuesHash;
    }

    public final void b(int tag, Object value) {
        if (this.e) {
            int count = this.a;
            int[] tags = this.b;
            if (count == tags.length) {
                // Grows by half, or by eight when fewer than four slots exist: a full 12-slot list
                // grows to 18, and an empty zero-length list grows to 8.
                int newLength = count + (count < 4 ? 8 : count >> 1);
                this.b = Arrays.copyOf(tags, newLength);
                this.c = Arrays.copyOf(this.c, newLength);
            }
            int[] grownTags = this.b;
            int index = this.a;
            grownTags[index] = tag;
            this.c[index] = value;
            this.a = index + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Records are written in insertion order, which is the order b appended them.
     */
    public final void c(m_2 writer) throws IOException {
        if (this.a == 0) {
            return;
        }
        for (int i = 0; i < this.a; i++) {
            int tag = this.b[i];
            Object value = this.c[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                writer.j(fieldNumber, (Long) value);
            } else if (wireType == 1) {
                writer.f(fieldNumber, (Long) value);
            } else if (wireType == 2) {
                writer.b(fieldNumber, (i_2) value);
            } else if (wireType == 3) {
                // A group is written as its start tag (wire type 3), then the nested record's
                // contents, then an end tag (wire type 4) with the same field number.
                l_2 output = writer.a;
                output.Q(fieldNumber, 3);
                ((l1) value).c(writer);
                output.Q(fieldNumber, 4);
            } else if (wireType == 5) {
                writer.e(fieldNumber, (Integer) value);
            } else {
                // Unknown wire types fail here with a RuntimeException.
                int unusedCode = a0_2.a;
                throw new RuntimeException(new a0_2.a_2());
            }
        }
    }

    public final boolean equals(Object obj) {
        boolean tagsEqual;
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof l1)) {
            return false;
        }
        l1 other = (l1) obj;
        int count = this.a;
        // Differing counts settle inequality before any array is read, which also keeps the loops
        // below within both arrays' used slots.
        if (count != other.a) {
            return false;
        }
        int[] tags = this.b;
        int[] otherTags = other.b;
        int tagCount = this.a;
        int i = 0;
        while (true) {
            if (i >= tagCount) {
                tagsEqual = true;
                break;
            } else if (tags[i] != otherTags[i]) {
                tagsEqual = false;
                break;
            } else {
                i++;
            }
        }
        if (!tagsEqual) {
            return false;
        }
        Object[] values = this.c;
        Object[] otherValues = other.c;
        int valueCount = this.a;
        boolean valuesEqual = true;
        int j = 0;
        while (true) {
            if (j >= valueCount) {
                break;
            } else if (!values[j].equals(otherValues[j])) {
                valuesEqual = false;
                break;
            } else {
                j++;
            }
        }
        return valuesEqual;
    }
}
