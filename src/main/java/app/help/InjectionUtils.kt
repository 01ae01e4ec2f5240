// resume, handleCoroutineException and createFailure are kotlinx.coroutines / kotlin internals
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.help

import android.util.Log
import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

class InjectionUtils {

    companion object {

        /**
         * Counts down by one with both ends included, so downTo(5, 2) gives 5, 4, 3, 2. When from
         * is below to, the progression is empty.
         */
        @JvmStatic
        fun downTo(from: Int, to: Int): IntProgression {
            return IntProgression.fromClosedRange(from, to, -1)
        }

        /**
         * A handler found in the context takes the exception and ends the call. With no handler,
         * the exception goes straight to handleUncaughtCoroutineException.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                val handler = context.get(CoroutineExceptionHandler.Key)
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                // If the handler itself throws a different throwable, that throwable is wrapped in
                // a RuntimeException and the original exception is attached as suppressed, so both
                // reach the uncaught path. A handler that rethrows the same exception passes it on
                // unwrapped.
                var toHandle = exception
                if (exception !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    addSuppressed(wrapped, exception)
                    toHandle = wrapped
                }
                handleUncaughtCoroutineException(context, toHandle)
                return
            }
            handleUncaughtCoroutineException(context, exception)
        }

        // Looks for the fragment injector in the parent fragments, then in the activity, then in the application.
        @JvmStatic
        fun injectFragment(fragment: Fragment) {
            // The walk starts at the fragment itself, so the first step already moves to its
            // parent. The nearest ancestor fragment that is an eb.a_2 ends the loop.
            var parentFragment: Fragment? = fragment
            var hasFragmentInjector: Any?
            do {
                parentFragment = parentFragment!!.parentFragment
                hasFragmentInjector = parentFragment
                // When no parent is left, the activity is tried and then its application, and
                // break leaves the loop with whichever matched. If neither is an eb.a_2,
                // IllegalArgumentException names the fragment class.
                if (hasFragmentInjector == null) {
                    val activity = fragment.activity
                    hasFragmentInjector = activity
                    if (hasFragmentInjector !is eb.a_2) {
                        if (activity!!.application !is eb.a_2) {
                            throw IllegalArgumentException(
                                String.format("No injector was found for %s", fragment.javaClass.canonicalName)
                            )
                        }
                        hasFragmentInjector = activity.application
                    }
                    break
                }
            } while (hasFragmentInjector !is eb.a_2)
            val injector = hasFragmentInjector as eb.a_2
            // The lookup result is logged only when the "dagger.android.support" tag is loggable
            // at DEBUG level.
            if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
                Log.d(
                    "dagger.android.support",
                    String.format(
                        "An injector for %s was found in %s",
                        fragment.javaClass.canonicalName,
                        injector.javaClass.canonicalName
                    )
                )
            }
            val fragmentInjector = injector.supportFragmentInjector()
            // A null injector throws NullPointerException naming the injector's class before
            // inject is called.
            FaqUtils.checkNotNull(fragmentInjector, "%s.supportFragmentInjector() returned null", injector.javaClass)
            fragmentInjector.inject(fragment)
        }

        /** The same as injectFragment. */
        @JvmStatic
        fun inject(fragment: Fragment) = injectFragment(fragment)

        @JvmStatic
        fun step(progression: IntProgression, step: Int): IntProgression {
            // Only the magnitude comes from step. The sign follows progression.step: when it is zero
            // or negative the step is negated. For example, step 2 with c of -1 gives -2.
            val isPositive = step > 0
            // A zero or negative step is rejected before the progression is read, for example
            // "Step must be positive, was: 0."
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // first and last are passed back through fromClosedRange, which moves last to the
            // final element reachable with the new step. For example, 1..9 with step 3 gives 1, 4,
            // 7.
            val first = progression.first
            val last = progression.last
            val newStep = if (progression.step <= 0) -step else step
            return IntProgression.fromClosedRange(first, last, newStep)
        }

        /**
         * An absent or unreadable property returns defaultValue, which is not checked against
         * min..max. A present value must parse as a Long and lie in min..max, or
         * IllegalStateException is thrown. For example, "8" with the default bounds gives 8, "0"
         * fails the minimum of 1, and "abc" fails parsing.
         */
        @JvmStatic
        fun getSystemLongProperty(name: String, defaultValue: Long, min: Long = 1L, max: Long = Long.MAX_VALUE): Long {
            val value = getSystemProperty(name) ?: return defaultValue
            val parsed = value.toLongOrNull() ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
            if (parsed !in min..max) throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$parsed'")
            return parsed
        }

        /**
         * A SecurityException becomes null, so getSystemLongProperty falls back to its default
         * instead of failing.
         */
        @JvmStatic
        fun getSystemProperty(s: String): String? = try {
            System.getProperty(s)
        } catch (ex: SecurityException) {
            null
        }

        @JvmStatic
        fun getSystemIntProperty(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
            // The Int bounds are widened to Long, so any value that passes the range check fits in
            // an Int and toInt doesn't truncate it.
            return getSystemLongProperty(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
        }

        @JvmStatic
        fun until(from: Int, to: Int): IntRange {
            // to - 1 would overflow at Int.MIN_VALUE, so IntRange.EMPTY is returned instead. For
            // example, until(0, 5) gives IntRange(0, 4).
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // When from is at or above to, the range is empty; for example, until(3, 3) is 3..2.
            return IntRange(from, to - 1)
        }

        /**
         * Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so a
         * throwable paired with itself is skipped.
         */
        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        /**
         * Bounds are inclusive: coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0. A
         * minimum above the maximum throws even when value would fit either bound.
         */
        @JvmStatic
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Returns the standard library's internal failure value, which Result<T>(result) in resume
         * then treats as a failed result.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return kotlin.createFailure(exception)
        }

        @JvmStatic
        fun isDispatchMode(i: Int): Boolean = i == 1 || i == 2

        @JvmStatic
        fun floorMod(value: Int, divisor: Int): Int {
            // Kotlin % keeps the dividend's sign, so a nonzero remainder whose sign differs from the
            // divisor's is shifted by the divisor. For
            // example, -7 % 3 = -1, and -1 + 3 gives 2. A divisor of 0 throws ArithmeticException.
            val remainder = value % divisor
            // remainder xor divisor is negative exactly when the two sign bits differ. For
            // example, with floorMod(7, -3), 7 % -3 = 1, the signs differ, and 1 + -3 gives -2.
            return if (remainder != 0 && (remainder xor divisor) < 0) remainder + divisor else remainder
        }

        // Resumes the delegate with the task's result, either directly or inside the dispatched continuation's context.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> resume(task: DispatchedTask<in T>, delegate: Continuation<in T>, undispatched: Boolean) {
            // The state is read once, and that same value feeds both the exception check and the
            // success value.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            // An exception found in the task state becomes a failure value; otherwise
            // getSuccessfulResult supplies the value.
            val result: Any? = if (exception != null) {
                createFailure(exception)
            } else {
                task.getSuccessfulResult<T>(state)
            }
            if (undispatched) {
                // On the undispatched path, delegate must be a DispatchedContinuation. Its inner
                // continuation is resumed directly, with no hop through the wrapper's dispatcher,
                // under the thread-context state saved in countOrElement.
                val continuation = delegate as DispatchedContinuation<T>
                val context = continuation.context
                // The context change from updateThreadContext is undone in finally, even if
                // resuming throws.
                val oldValue = updateThreadContext(context, continuation.countOrElement)
                try {
                    continuation.continuation.resumeWith(Result<T>(result))
                } finally {
                    restoreThreadContext(context, oldValue)
                }
            } else {
                (delegate as Continuation<T>).resumeWith(Result<T>(result))
            }
        }
    }
}
