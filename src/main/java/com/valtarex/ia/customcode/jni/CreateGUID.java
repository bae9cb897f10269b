/*
 * Native GUID source whose library loads once, when the class initializes.
 */
package com.valtarex.ia.customcode.jni;

public class CreateGUID {
    static {
        System.loadLibrary("CreateGUID");
    }

    public static native String getGUID();
}
