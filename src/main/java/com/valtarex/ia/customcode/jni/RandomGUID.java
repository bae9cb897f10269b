/*
 * Builds a GUID-shaped string of 32 random lowercase hex digits in 8-4-4-4-12 groups, each digit
 * being Math.random() times 16, truncated to 0–15.
 */
package com.valtarex.ia.customcode.jni;

public class RandomGUID {
     public static String genGuid() {
        return(gen(8) + "-" + gen(4) + "-" + gen(4) + "-" + gen(4) + "-" + gen(12));
    }

    private static String gen(int nLen) {
        String szRet = "";

        for (int nCnt = 0; nCnt < nLen; nCnt++) {
            szRet += Integer.toHexString((int)(Math.random() * 16));
        }

        return(szRet);
    }

    public static void main(String[] args) {
    }
}
