/*
 * Holds an integer state and a boolean flag, with tests for state values 1, 0 and -1.
 */
package com.calteria.app;

public class StateFlag
{

    public int state;

    public boolean flag;


    public StateFlag(final int state)
    {
        // Defaults the flag to false.
        this(state, false);
    }

    public boolean isOne()
    {
        return state == 1;
    }

    public boolean isZero()
    {
        return state == 0;
    }

    public boolean isFlag()
    {
        return flag;
    }

    public boolean isMinusOne()
    {
        return state == -1;
    }

    public StateFlag(final int state, final boolean flag)
    {
        this.state = state;
        this.flag = flag;
    }

}
