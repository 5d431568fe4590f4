/*
 * Widens an int to a long as unsigned, e.g. -1 becomes 4294967295.
 */
package com.veldazo.eng.em;

class VarParser {
    public static long toUnsigned(int val) {
        return val & 0xffffffffL;  
    }
}
