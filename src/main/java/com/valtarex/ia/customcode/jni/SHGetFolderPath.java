/*
 * Native path lookup whose library loads once, when the class initializes.
 */
package com.valtarex.ia.customcode.jni;

public class SHGetFolderPath {
    static {
        System.loadLibrary("SHGetFolderPath");
    }

    public static native String getPath();
}
