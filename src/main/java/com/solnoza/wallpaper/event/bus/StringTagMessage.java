package com.solnoza.wallpaper.event.bus;

import com.solnoza.wallpaper.event.EventMessage;

/**
 * A coded message with a text, e.g. code 556672 when the user logged out.
 */
public class StringTagMessage extends EventMessage {

    private final String message;

    public StringTagMessage(String message, int code) {
        super(code);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
