/*
 * Reads and edits the targettype bit set of a group. The has and is checks test a single bit or
 * the keyword mask and treat null as no bit set. isValid accepts only non-negative values built
 * from the eight known bits, while getKTType, clearKT and clearPack mask bits out.
 */
package com.baidu.beidou.cprogroup.util;

/**
 * Bits of a group's targettype: CT 1, QT 2, HCT 4 (together the keyword part), RT 8, VT 16,
 * IT 32, PACK 64, AT (automatic) 128. A group with none of them targets sites only (PT).
 */
public class TargettypeUtil {

    public static final int CT = 1;
    public static final int QT = 2;
    public static final int HCT = 4;
    public static final int RT = 8;
    public static final int VT = 16;
    public static final int IT = 32;
    public static final int PACK = 64;
    public static final int AT = 128;

    private static final int KT_MASK = CT | QT | HCT;
    /**
     * ALL is 255, so any higher bit makes isValid false, e.g. 256 fails.
     */
    private static final int ALL = KT_MASK | RT | VT | IT | PACK | AT;

    public static int getKtMask() {
        return KT_MASK;
    }

    /**
     * The keyword part of a targettype, e.g. 67 gives 3.
     */
    public static int getKTType(int targettype) {
        return targettype & KT_MASK;
    }

    public static boolean isValid(Integer targettype) {
        // For example, 67 (64, 2 and 1) passes; 300 has bit 256 set and fails, and -1 fails the
        // sign check.
        return targettype != null && targettype >= 0 && (targettype & ~ALL) == 0;
    }

    private static boolean has(Integer targettype, int bit) {
        return targettype != null && (targettype & bit) != 0;
    }

    public static boolean hasKT(Integer targettype) {
        // True when any of CT, QT or HCT is set, e.g. 4 alone counts as keyword targeting.
        return has(targettype, KT_MASK);
    }

    public static boolean hasCT(Integer targettype) {
        return has(targettype, CT);
    }

    public static boolean hasQT(Integer targettype) {
        return has(targettype, QT);
    }

    public static boolean hasHCT(Integer targettype) {
        return has(targettype, HCT);
    }

    public static boolean hasRT(Integer targettype) {
        return has(targettype, RT);
    }

    public static boolean hasVT(Integer targettype) {
        return has(targettype, VT);
    }

    public static boolean hasIT(Integer targettype) {
        return has(targettype, IT);
    }

    public static boolean isPack(Integer targettype) {
        return has(targettype, PACK);
    }

    public static boolean isAtRight(Integer targettype) {
        return has(targettype, AT);
    }

    /**
     * Site-only targeting: no targeting bit set.
     */
    public static boolean isPT(Integer targettype) {
        // Only exactly 0 counts as site-only, and null does not; unlike isValid, no range check is
        // made.
        return targettype != null && targettype == 0;
    }

    public static int clearKT(Integer targettype) {
        // Unboxes targettype, so null throws NullPointerException; e.g. 67 gives 64.
        return targettype & ~KT_MASK;
    }

    public static int clearPack(Integer targettype) {
        // e.g. 67 gives 3; null throws NullPointerException on unboxing.
        return targettype & ~PACK;
    }
}
