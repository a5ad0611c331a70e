/*
 * Routes each handled exception to ExceptionReporter through one shared stateless instance.
 */
package com.calteria.app;

public final class ExceptionLogger implements ExceptionHandler {
    public static final ExceptionLogger instance = new ExceptionLogger();

    public static ExceptionHandler getInstance() {
        return instance;
    }

    @Override
    public void handle(Exception e) {
        ExceptionReporter.report(e);
    }
}
