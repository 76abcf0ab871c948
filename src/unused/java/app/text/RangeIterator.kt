/*
 * Lazily yields the index ranges of source.input lying between successive matches, like a split.
 * computeNext advances one step and stores the range in nextItem. hasNext and next call it only
 * while nextState is -1, so repeated hasNext calls skip nothing. next resets the state after
 * handing out the range.
 */
package app.text

import java.util.NoSuchElementException

class RangeIterator(val source: RangeSource) : Iterator<IntRange> {
    // -1: not computed yet, 0: exhausted, 1: nextItem is ready
    var nextState: Int = -1
    var nextItem: IntRange? = null
    var matchCount: Int = 0
    var searchStart: Int = Y4.d_2.h(source.startIndex, source.input.length)
    var nextSearch: Int = searchStart

    fun computeNext() {
        if (nextSearch < 0) {
            nextState = 0
            nextItem = null
        } else {
            val input = source.input
            val limit = source.limit
            // The limit-th range takes the rest of the input. For example, limit 2 on "a,b,c" with
            // comma matches gives 0..0 then 2..4. With a non-positive limit, matchCount is never
            // incremented.
            if (limit > 0 && ++matchCount >= limit || nextSearch > input.length) {
                nextItem = IntRange(searchStart, input.lastIndex)
                nextSearch = -1
            } else {
                val match = source.getNextMatch(input, nextSearch)
                if (match == null) {
                    nextItem = IntRange(searchStart, input.lastIndex)
                    nextSearch = -1
                } else {
                    val index = match.first
                    val length = match.second
                    // The range stops before the match, so the delimiter is excluded.
                    nextItem = searchStart until index
                    searchStart = index + length
                    // An empty match must still advance the search position.
                    nextSearch = searchStart + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) computeNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) computeNext()
        if (nextState == 0)
            throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }
}
