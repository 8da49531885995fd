/*
 * Sixteen single-bit masks, 1 through 32768 (bits 0 to 15), meant to be ORed into one int and
 * tested with AND: FLAG_4 | FLAG_16 is 20; 20 & FLAG_16 is non-zero, while 20 & FLAG_8 is 0.
 */
package unnamed;

abstract public class ModifierFlags {
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_4096 = 4096;
    public static final int FLAG_8192 = 8192;
    public static final int FLAG_16384 = 16384;
    public static final int FLAG_32768 = 32768;
}
