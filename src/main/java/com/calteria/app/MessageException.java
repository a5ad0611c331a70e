/*
 * A checked IOException whose message is either used as given or formatted with String.format and
 * then passed through HttpProtocolException.toMessage.
 */
package com.calteria.app;

import java.io.IOException;

public class MessageException extends IOException {
    public static final long serialVersionUID = -23506263930279460L;


    public MessageException(final String msg) {
        super(msg);
    }

    public MessageException(final String msg, final Object... args) {
        super(HttpProtocolException.toMessage(String.format(msg, args)));
    }
}
