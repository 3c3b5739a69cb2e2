package com.solvirio.autoformedia.net;

/**
 * The body of a refused call: {"success":false,"msg":"..."}.
 */
public class ErrResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
