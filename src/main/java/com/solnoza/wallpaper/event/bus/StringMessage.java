package com.solnoza.wallpaper.event.bus;

import com.solnoza.wallpaper.event.EventMessage;

/**
 * A coded message with a text, e.g. code 5566921 after the interests were chosen again.
 */
public class StringMessage extends EventMessage {

    private final String message;

    public StringMessage(String message, int code) {
        super(code);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
