/*
 * Java binding to the native "stockfish" library, which is loaded when the class initialises.
 */
package com.obmevik;

public class Stockfish {
    static {
        System.loadLibrary("stockfish");
    }

    public native void init();
    public native void uciLoop();
    public native void puts(String line);
    public native String gets();
}
