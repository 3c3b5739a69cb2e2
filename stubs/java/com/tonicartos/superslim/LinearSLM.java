/*
 * A replacement for the unobtainable library SuperSLiM (com.tonicartos:superslim), written from the
 * app's callers: the id that marks a row of a linear section (one row per item).
 */
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
