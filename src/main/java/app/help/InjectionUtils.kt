package app.help

import android.util.Log
import androidx.fragment.app.Fragment
import com.melnoto.evapp.features.help.SendEmailActivity
import kotlinx.coroutines.CoroutineExceptionHandler

class InjectionUtils : cb.a_2<SendEmailActivity> {

    companion object {

        @JvmStatic
        fun downTo(from: Int, to: Int): tb.a_2 {
            return tb.a_2(from, to, -1)
        }

        @JvmStatic
        fun handleCoroutineException(context: ib.f_2, exception: Throwable) {
            // When the context has a handler, it alone receives the exception.
            try {
                val handler = context.get(CoroutineExceptionHandler.a_2.a)
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (t: Throwable) {
                // If the handler throws, that failure is wrapped with the original attached as
                // suppressed. A handler rethrowing the same exception passes it on unwrapped.
                var toHandle = exception
                if (exception !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    addSuppressed(wrapped, exception)
                    toHandle = wrapped
                }
                xb.r_2.a(context, toHandle)
                return
            }
            xb.r_2.a(context, exception)
        }

        // Looks for the fragment injector in the parent fragments, then in the activity, then in the application.
        @JvmStatic
        fun injectFragment(fragment: Fragment) {
            // Walks up parentFragment until one implements eb.a_2. Once there is no parent, the
            // activity and then its application are tried, and the loop ends there either way.
            var parentFragment: Fragment? = fragment
            var hasFragmentInjector: Any?
            do {
                parentFragment = parentFragment!!.parentFragment
                hasFragmentInjector = parentFragment
                if (hasFragmentInjector == null) {
                    val activity = fragment.activity
                    hasFragmentInjector = activity
                    if (hasFragmentInjector !is eb.a_2) {
                        // A fragment with no activity makes activity!! throw here. Otherwise
                        // IllegalArgumentException is thrown when neither activity nor application
                        // implements eb.a_2.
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
            // A null result raises NullPointerException naming the injector class.
            FaqUtils.checkNotNull(fragmentInjector, "%s.supportFragmentInjector() returned null", injector.javaClass)
            fragmentInjector.inject(fragment)
        }

        @JvmStatic
        fun step(progression: tb.a_2, step: Int): tb.a_2 {
            // Only the magnitude comes from step. The sign follows progression.c: when c is zero
            // or negative the step is negated. For example, step 2 with c of -1 gives -2.
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = progression.a
            val last = progression.b
            val newStep = if (progression.c <= 0) -step else step
            return tb.a_2(first, last, newStep)
        }

        @JvmStatic
        fun getSystemLongProperty(name: String, defaultValue: Long, min: Long = 1L, max: Long = Long.MAX_VALUE): Long {
            // A missing or unreadable property returns defaultValue with no range check. A present
            // value must parse as a Long within min..max, otherwise IllegalStateException is
            // thrown. For example, "0" throws with the default min of 1.
            val value = getSystemProperty(name) ?: return defaultValue
            val parsed = value.toLongOrNull() ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
            if (parsed !in min..max) throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$parsed'")
            return parsed
        }

        @JvmStatic
        fun getSystemProperty(s: String): String? = try {
            // A SecurityException is treated as an absent property.
            System.getProperty(s)
        } catch (ex: SecurityException) {
            null
        }

        @JvmStatic
        fun getSystemIntProperty(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
            // Bounds are Int, so any accepted value fits and toInt never truncates.
            return getSystemLongProperty(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
        }

        @JvmStatic
        fun until(from: Int, to: Int): tb.c_2 {
            // to - 1 would overflow at Int.MIN_VALUE, so tb.c_2.d is returned instead. For
            // example, until(0, 5) gives tb.c_2(0, 4).
            if (to <= Int.MIN_VALUE) {
                return tb.c_2.d
            }
            return tb.c_2(from, to - 1)
        }

        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            // A throwable is never attached to itself, since Java's addSuppressed rejects
            // self-suppression.
            if (throwable !== exception) {
                kb.b_2.a.a(throwable, exception)
            }
        }

        @JvmStatic
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            // An empty range throws rather than picking a bound. For example, coerceIn(15, 0, 10)
            // gives 10 and coerceIn(-3, 0, 10) gives 0.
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

        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return gb.d_2.a_2(exception)
        }

        @JvmStatic
        fun isDispatchMode(i: Int): Boolean = i == 1 || i == 2

        @JvmStatic
        fun floorMod(value: Int, divisor: Int): Int {
            // Kotlin % keeps the dividend's sign, so a negative remainder is shifted up. For
            // example, -7 % 3 = -1, and -1 + 3 gives 2. A divisor of 0 throws ArithmeticException.
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        // Resumes the delegate with the task's result, either directly or inside the dispatched continuation's context.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> resume(task: xb.v_2<in T>, delegate: ib.d_2<in T>, undispatched: Boolean) {
            val state = task.h()
            val exception = task.e(state)
            // An exception found in the task state becomes a failure value; otherwise task.f
            // supplies the value.
            val result: Any? = if (exception != null) {
                createFailure(exception)
            } else {
                task.f(state)
            }
            if (undispatched) {
                val continuation = delegate as zb.c_2<T>
                val context = continuation.c()
                // The context change from zb.n_2.b is undone in finally, even if resuming throws.
                val oldValue = zb.n_2.b(context, continuation.f)
                try {
                    continuation.h.a(result)
                } finally {
                    zb.n_2.a(context, oldValue)
                }
            } else {
                delegate.a(result)
            }
        }
    }
}
