package com.solnoza.wallpaper.event;

/**
 * Base of the coded bus messages (event.bus.*). Subscribers of EventMessage receive every
 * subclass and tell them apart by code: 556671 login (UserMessage), 556672 logout
 * (StringTagMessage), 556692 user updated (UserTagMessage), 5566921 interests chosen
 * (StringMessage).
 */
public class EventMessage {

    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
