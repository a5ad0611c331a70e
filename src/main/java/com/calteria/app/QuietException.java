package com.calteria.app;

public final class QuietException extends StacklessException {



    /**
     * A shared instance.
     */
    public static final QuietException PREALLOCATED = new QuietException();


    static {
        // The shared instance never carries a stack trace.
        PREALLOCATED.setStackTrace(emptyStackTrace);
    }

    static public QuietException createWithCause(Throwable cause) {
        // Outside tests the cause is dropped, because the shared instance is returned.
        return (testRunning ? new QuietException(cause) : PREALLOCATED);
    }

    /**
     * @return the single per-class instance of this class when possible,
     * or a newly-allocated one if not.
     */
    static public QuietException create() {
        return (testRunning ? new QuietException() : PREALLOCATED);
    }
        public QuietException (){
        }

        public QuietException (Throwable cause){
            super(cause);
        }
    }
