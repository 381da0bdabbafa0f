/*
 * Growable sequence of bits packed 32 per int word, filled in order from bit 0 of word 0. Bits are
 * appended one at a time, as a group taken from an int, or copied from another BitArray. Before
 * each append, ensureCapacity zero-extends the word array so new positions start cleared. size
 * counts the bits in use, while words may hold spare capacity.
 */
package bits;

import java.util.Arrays;

public final class BitArray implements Cloneable  {

    public int size;
    public int[] words;

    public void ensureCapacity(int size) {
        if (size > words.length * 32) {
            // Rounds up to whole words: asking for 33 bits with one word gives (33 + 31) / 32 = 2
            // words, the old bits are copied and the rest stay zero.
            int newWords = (size + 31) / 32;
            int[] newWordsArr = new int[newWords];
            System.arraycopy(this.words, 0, newWordsArr, 0, words.length);
            words = newWordsArr;
        }
    }

    public BitArray() {
        this.size = 0;
        this.words = new int[1];
    }

    public BitArray(int[] words, int size) {
        this.words = words;
        this.size = size;
    }

    public void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            // Bit n lives in word n / 32 at position n & 31, so bit 33 is bit 1 of word 1; a false
            // bit needs no write because new capacity starts zeroed.
            words[this.size / 32] |= (1 << (this.size & 0x1F));
        }
        this.size++;
    }

    public void appendAll(BitArray bits) {
        int otherSize = bits.size;
        ensureCapacity(this.size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            this.appendBit(bits.getBit(i));
        }
    }

    @Override
    public Object clone() {
        return new BitArray(words.clone(), this.size);
    }

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        // Appends the lowest numBits bits of value, most significant first
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            // For value 5 and numBits 3 this appends true, false, true.
            appendBit(((value >> (numBitsLeft - 1)) & 1) == 1);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BitArray)) {
            return false;
        }
        BitArray otherBitArray = (BitArray) other;
        // Compares the whole word arrays, so both the stored bits and the word count must match.
        return this.size == otherBitArray.size && Arrays.equals(this.words, otherBitArray.words);
    }

    public boolean getBit(int n) {
        // Positions at or past size but inside the word array read as false; a position past the
        // array throws.
        return (words[n / 32] & (1 << (n & 0x1F))) != 0;
    }

    public int getByteLength() {
        // Rounds up to whole bytes, so 9 bits give 2.
        return (this.size + 7) / 8;
    }

    @Override
    public int hashCode() {
        return 31 * this.size + Arrays.hashCode(words);
    }

    @Override
    public String toString() {
        StringBuilder bits = new StringBuilder(1 + size / 8 + size);
        for (int i = 0; i < this.size; i++) {
            // A space goes before each group of 8 bits, then X for a set bit and . for a clear
            // one.
            if ((i & 0x07) == 0) {
                bits.append(' ');
            }
            bits.append(getBit(i) ? 'X' : '.');
        }
        return bits.toString();
    }

}
