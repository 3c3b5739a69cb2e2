/*
 * Logging contract with one method per level from verbose to error, each taking a tag and a
 * message and, in a second overload, a Throwable; all of them return an int.
 */
package com.solvirio.autoformedia.praise.photo.photoviewer.photoviewlibs.log;

public interface Logger {

    public int v(String tag, String msg);

    public int d(String tag, String msg);

    public int i(String tag, String msg);

    public int w(String tag, String msg);

    public int e(String tag, String msg);

    public int v(String tag, String msg, Throwable tr);

    public int d(String tag, String msg, Throwable tr);

    public int i(String tag, String msg, Throwable tr);

    public int w(String tag, String msg, Throwable tr);

    public int e(String tag, String msg, Throwable tr);

}
