/*
 * Holds a set of buffers and counters that only the private constructor sets up. With no other
 * constructor or method, nothing outside the class can create or use an instance. Every instance
 * field is transient, so Java serialization skips it.
 */
package com.beltavex.wbhd.utils.encryption;

public class InsecureSHA1PRNGKeyDerivator {
    private static final int[] MSB_MASKS = new int[] {-2147483648, 8388608, 32768, 128};
    private static final int[] LEFT_SHIFTS = new int[] {0, 40, 48, 56};
    private static final int[] RIGHT_SHIFTS = new int[] {0, 8, 16, 24};
    private static final int[] BYTE_SHIFTS = new int[] {0, 24, 16, 8};
    private static final int[] BYTE_MASKS = new int[] {-1, 16777215, '\uffff', 255};
    private transient int[] wordBuffer = new int[87];
    private transient long byteCount;
    private transient int[] schedule;
    private transient byte[] digestBuffer;
    private transient int digestPos;

    private transient long totalBits;
    private transient int bufferPos;

    /**
     * Fills the last five of the 87 word-buffer slots with fixed values and zeroes both counters.
     * It also sets digestPos to 20, the length of the new digest buffer.
     */
    private InsecureSHA1PRNGKeyDerivator() {
        this.wordBuffer[82] = 1732584193;
        this.wordBuffer[83] = -271733879;
        this.wordBuffer[84] = -1732584194;
        this.wordBuffer[85] = 271733878;
        this.wordBuffer[86] = -1009589776;
        this.byteCount = 0L;
        this.schedule = new int[37];
        this.digestBuffer = new byte[20];
        this.digestPos = 20;
        this.totalBits = 0L;
        this.bufferPos = 0;
    }
}
