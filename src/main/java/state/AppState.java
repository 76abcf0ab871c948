/*
 * Holds one static, process-wide flag that any code may read or set; it starts as false.
 */
package state;

/** App-wide state flags. */
public final class AppState {
    public static boolean checkInitialized;

    private AppState() {
    }
}
