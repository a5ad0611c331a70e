package com.calteria.app;

import java.io.IOException;

@SuppressWarnings("serial")
public class DataException extends IOException
{
    public static final long SERIAL_ID = 123L;

    public Request request;

    public DataException(String message) {
        super(message);
    }

    /**
     * Constructor that uses specified error message and the {@link Request}
     * the error relates to.
     */
    public DataException(String message, Request request)
    {
        // All constructors end in the three-argument one, so the cause and the request are set in
        // one place.
        this(message, request, null);
    }

    /**
     * Constructor that uses specified error message and underlying
     * cause.
     */
    public DataException(String message, Throwable cause)
    {
        this(message, null, cause);
    }

    /**
     * Constructor that uses only the underlying cause
     */
    public DataException(Throwable cause)
    {
        this(null, null, cause);
    }    
    
    /**
     * Constructor that uses specified error message and underlying
     * cause, plus the {@link Request} the error relates to (if any)
     */
    public DataException(String message, Request request, Throwable cause)
    {
        // A null cause is not passed to initCause. The cause stays unset, so initCause can still
        // be called once later.
        super(message);
        if (cause != null) {
            initCause(cause);
        }
        this.request = request;
    }

    /**
     * Accessor for optional additional data this exception may have;
     * none by default.
     */
    public Object getData() { return null; }

    /**
     * Accessor for optional text appended to the message; none by default.
     */
    public String getExtra() { return null; }    

    /**
     * Accessor for underlying Request, if one available.
     * If not available, will return null.
     */
    public Request getRequest() { return request; }

    /**
     * Method that allows accessing the original "message" argument,
     * without additional decorations (like location information)
     * that overridden {@link #getMessage} adds.
     */
    public String getRawMessage() { return super.getMessage(); }

    /**
     * Overridden to provide developer useful position information
     * concatenated to the original message.
     */
    @Override
    public String getMessage() {
        String msg = super.getMessage();
        // A null message is shown as "N/A" rather than "null".
        if (msg == null) {
            msg = "N/A";
        }
        Request req = getRequest();
        String extra = getExtra();
        // nothing to add?
        if (req == null && extra == null) {
            return msg;
        }
        // Produces msg + extra, then "\n at " + request. For example, "Bad value\n at <request>".
        StringBuilder sb = new StringBuilder(100);
        sb.append(msg);
        if (extra != null) {
            sb.append(extra);
        }
        if (req != null) {
            sb.append('\n');
            sb.append(" at ");
            sb.append(req.toString());
        }
        return sb.toString();
    }

    /**
     * Method that allows explicitly clearing the optional Request reference;
     * following the call, getRequest() method returns null.
     */
    public void clearRequest() { this.request = null; }
    
    /**
     * Uses the decorated getMessage, so the extra text and the request location are included.
     */
    @Override
    public String toString() {
        return getClass().getName()+": "+getMessage();
    }
}
