package com.solvirio.autoformedia.net;

/**
 * A call the server refused ({"success":false,"msg":...}); the message is the server's text.
 */
public class ResultException extends RuntimeException {

    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
