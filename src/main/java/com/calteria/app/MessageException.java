package com.calteria.app;

public class MessageException extends ApplicationIOException {
    public static final long serialVersionUID = -23506263930279460L;


    public MessageException(final String msg) {
        super(msg);
    }

    public MessageException(final String msg, final Object... args) {
        super(HttpProtocolException.toMessage(String.format(msg, args)));
    }
}
