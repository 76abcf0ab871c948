/*
 * A single-method Java interface, so Kotlin callers can pass a lambda for it.
 */
package pane;

/** Told the number of panes open in a TwoScreenLayout whenever it changes. */
public interface ScreenCallback {
    void onScreenCountChanged(int count);
}
