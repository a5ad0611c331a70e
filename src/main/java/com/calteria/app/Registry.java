/*
 * Abstract registry that stores Registration objects, lists them, and resolves a name to data or
 * null.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import java.util.Set;

public abstract class Registry
{
    @Nullable
    public abstract RegistrationData resolve(Registration.Name name);

    public abstract void register(Registration reference);

    public abstract Set<Registration> getRegistrations();
}
