package com.solvirio.autoformedia.bean;

/**
 * Posted on EventBus by RangeSeekbar when a cursor has moved: type 1 is the left (lower) cursor,
 * type 2 the right (upper) one; msg is the cursor's new step index.
 */
public class RangBarEvent {
    private int type;
    private int msg;

    public RangBarEvent(int type, int msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public int getMsg() {
        return msg;
    }
}
