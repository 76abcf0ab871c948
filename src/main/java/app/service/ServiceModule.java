package app.service;

/**
 * A Dagger module of the application component; its bindings are built by the factories in
 * app.database, app.params and app.prefs.
 */
public final class ServiceModule {
}
