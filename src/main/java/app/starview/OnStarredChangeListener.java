/*
 * A single callback carrying the star's new state: true once starred, false once unstarred.
 */
package app.starview;

/** Told when the user stars or unstars a StarView. */
public interface OnStarredChangeListener {
    void onStarredChanged(boolean starred);
}
