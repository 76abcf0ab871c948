/*
 * One shared Object instance, exposed to Java as a static field.
 */
package app.syvibex.select

/** The change payload of a card whose arrivals changed: not an ItemHolderInfo, so no special animation. */
object Placeholders {
    @JvmField
    val placeholder = Any()
}
