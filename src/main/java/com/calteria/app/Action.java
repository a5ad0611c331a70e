/*
 * Defines a single run() callback; UNSUPPORTED throws UnsupportedOperationException whenever it
 * runs.
 */
package com.calteria.app;

public interface Action
{
    Action UNSUPPORTED = new Action()
    {
        @Override
        public void run()
        {
            throw new UnsupportedOperationException();
        }
    };

    void run();
}
