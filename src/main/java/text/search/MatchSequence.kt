/*
 * Splits input into the ranges between the matches found by nextMatch, which returns a match's
 * start index and length, searching from a given index. Each iterator() call starts a fresh scan,
 * so the sequence can be walked more than once. hasNext and next both compute the next range
 * lazily when the state is unknown.
 */
package text.search

/**
 * Implementation of [Sequence] that supports re-iteration.
 */
internal class MatchResultsSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        // The start is clamped into 0..input.length.
        var searchIndex = startIndex.coerceIn(0, input.length)
        var segmentStart = searchIndex
        var count = 0
        private fun calculateNext() {
            if (searchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }
            // A positive limit caps the number of ranges: with limit 2 on "a,b,c" split at commas,
            // the first call yields 0..0 and the second makes 2..4, the rest of the input.
            if (limit > 0 && ++count >= limit || searchIndex > input.length) {
                nextItem = segmentStart..input.lastIndex
                // -1 marks the scan as finished, so the following call reports the end.
                searchIndex = -1
            } else {
                val r = nextMatch(input, searchIndex)
                if (r == null) {
                    // With no further match, the tail from segmentStart to the end becomes the
                    // last range, which is empty when the input ends right after a match.
                    nextItem = segmentStart..input.lastIndex
                    searchIndex = -1
                } else {
                    val (index, length) = r
                    nextItem = segmentStart until index
                    segmentStart = index + length
                    // step past an empty match so the search always advances
                    searchIndex = segmentStart + (if (length == 0) 1 else 0)
                }
            }
            nextState = 1
        }

        // Throws NoSuchElementException once every range has been returned.
        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
