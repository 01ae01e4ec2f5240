package app.util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public IntRangeIterator(int first, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext = true;
        // Empty when first lies beyond end in the step's direction, for example first 5, end 3,
        // step 1.
        if (step > 0 ? first > end : first < end) {
            hasNext = false;
        }
        this.hasNext = hasNext;
        // An empty iterator starts at end, so the first nextInt reaches the end check and throws.
        next = !hasNext ? end : first;
    }

    @Override
    public int nextInt() {
        int value = next;
        // The end value is returned once and then iteration stops. End must be reachable from
        // first in whole steps.
        if (value == end) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next = step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }
}
