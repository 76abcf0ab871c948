/*
 * Ties on the leading number fall back to string order of the whole number.
 */
package linije.repository

import lines.Line

/** Lines by the number they start with, then by the whole number: 2, 3, 3B, 19, N1. */
object LinijaComparator : Comparator<Line> {
    override fun compare(a: Line, b: Line): Int {
        val byNumber = leadingNumber(a).compareTo(leadingNumber(b))
        return if (byNumber != 0) byNumber else a.number.compareTo(b.number)
    }

    /**
     * No leading digit, as in N1, or too many digits for an Int, gives Int.MAX_VALUE and sorts
     * such lines last.
     */
    private fun leadingNumber(line: Line): Int =
        line.number.takeWhile { it.isDigit() }.toIntOrNull() ?: Int.MAX_VALUE
}
