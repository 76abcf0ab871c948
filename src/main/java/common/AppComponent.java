package common;

/**
 * The application's singleton component (Hilt's SingletonC), implemented by app.bus.AppComponentImpl.
 */
public interface AppComponent {
}
