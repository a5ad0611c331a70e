/*
 * Builds Session instances from four providers. get pulls one value from each provider and passes
 * them to newInstance, which calls the Session constructor. create is a static alias for the
 * constructor.
 */
package com.calteria.app;

public final class SessionFactory implements Factory<Session>
{
    public final Provider2<TimeSource2> primaryProvider;

    public final Provider2<TimeSource2> secondaryProvider;

    public final Provider2<StoreSettings> repoProvider;

    public final Provider2<DatabaseUtils> configProvider;

    public SessionFactory(
            Provider2<TimeSource2> primaryProvider,
            Provider2<TimeSource2> secondaryProvider,
            Provider2<StoreSettings> repoProvider,
            Provider2<DatabaseUtils> configProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.repoProvider = repoProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Session get() {
        // Each provider's get runs on every call, in the order primary, secondary, repo, config.
        // Each Session therefore receives whatever those providers return at that moment.
        return newInstance(
                primaryProvider.get(),
                secondaryProvider.get(),
                repoProvider.get(),
                configProvider.get());
    }

    public static SessionFactory create(
            Provider2<TimeSource2> primaryProvider,
            Provider2<TimeSource2> secondaryProvider,
            Provider2<StoreSettings> repoProvider,
            Provider2<DatabaseUtils> configProvider) {
        return new SessionFactory(primaryProvider, secondaryProvider, repoProvider, configProvider);
    }

    /**
     * The last two parameters are typed Object and cast to StoreSettings and DatabaseUtils. An
     * argument of any other type throws ClassCastException here.
     */
    public static Session newInstance(
            TimeSource2 primaryProvider,
            TimeSource2 secondaryProvider,
            Object repoProvider,
            Object configProvider) {
        return new Session(
                primaryProvider,
                secondaryProvider,
                (StoreSettings) repoProvider,
                (DatabaseUtils) configProvider);
    }
}
