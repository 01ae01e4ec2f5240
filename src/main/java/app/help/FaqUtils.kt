/*
 * Static helpers that share no state, so each call stands alone; @JvmStatic exposes them as static
 * methods to Java. injectActivity checks that the application implements HasActivityInjector and
 * uses checkNotNull from the same companion to reject a null injector. inject and initialize
 * forward to injectActivity. Other helpers cover location permission and provider checks, a
 * one-shot high-accuracy LocationRequest, and small text, char, class and continuation utilities.
 */
package app.help

import android.app.Activity
import android.location.LocationManager
import androidx.core.content.ContextCompat
import base.ui.BaseActivity
import com.google.android.gms.location.LocationRequest
import db.HasActivityInjector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

class FaqUtils {

    companion object {

        @JvmStatic
        fun injectActivity(activity: Activity) {
            val application = activity.application
            // Throws RuntimeException naming both classes when the application does not implement
            // HasActivityInjector.
            if (application !is HasActivityInjector) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s",
                        application.javaClass.canonicalName,
                        HasActivityInjector::class.java.canonicalName
                    )
                )
            }
            // This runs only after the type check above, so application is smart-cast to
            // HasActivityInjector here.
            val activityInjector = application.activityInjector()
            // A null result from activityInjector() raises NullPointerException naming the application class.
            checkNotNull(activityInjector, "%s.activityInjector() returned null", application.javaClass)
            activityInjector.inject(activity)
        }

        /** The same as injectActivity. */
        @JvmStatic
        fun inject(activity: Activity) = injectActivity(activity)

        /** The same as injectActivity. */
        @JvmStatic
        fun initialize(activity: Activity) = injectActivity(activity)

        // Returns the cached intercepted continuation, creating it through the context's interceptor on first use.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> intercepted(continuation: Continuation<in T>): Continuation<T> {
            // The standard library's ContinuationImpl caches it; other continuations are returned
            // as they are.
            return (continuation as Continuation<T>).intercepted()
        }

        /**
         * The first matching branch wins, and a non-null transform comes before any type test. A
         * null element with no transform matches the CharSequence? branch, and
         * Appendable.append(null) writes "null". A Char uses the char overload, and anything else
         * goes through toString().
         */
        @JvmStatic
        fun <T> appendElement(
            builder: Appendable,
            element: T,
            transform: ((T) -> CharSequence)?
        ) {
            when {
                transform != null -> builder.append(transform(element))
                element is CharSequence? -> builder.append(element)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        /**
         * A null thing throws IllegalStateException, for example "java.lang.String must be set".
         * Otherwise the call returns with no effect. clazz is used only for the message.
         */
        @JvmStatic
        fun <T> requireSet(thing: T?, clazz: Class<T>) {
            if (thing == null) {
                throw IllegalStateException("${clazz.canonicalName} must be set")
            }
        }

        /**
         * A non-null reference is returned without checking the template. On null, the template
         * must hold exactly one %s, and none or several throw IllegalArgumentException. The single
         * %s is replaced with the canonical name of arg, which must be a Class, and
         * NullPointerException is thrown. For example, "%s.x() returned null" with
         * String::class.java gives "java.lang.String.x() returned null".
         */
        @JvmStatic
        fun <T> checkNotNull(reference: T?, errorMessageTemplate: String, arg: Any?): T {
            if (reference == null) {
                if (!errorMessageTemplate.contains("%s")) {
                    throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
                }
                if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                    val canonicalName = (arg as Class<*>).canonicalName
                    throw NullPointerException(errorMessageTemplate.replace("%s", canonicalName))
                }
                throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
            }
            return reference
        }

        /**
         * 0 is PackageManager.PERMISSION_GRANTED. Both coarse and fine location must be granted,
         * so one missing permission gives false.
         */
        @JvmStatic
        fun hasLocationPermission(c: BaseActivity): Boolean {
            return ContextCompat.checkSelfPermission(c, "android.permission.ACCESS_COARSE_LOCATION") == 0
                    && ContextCompat.checkSelfPermission(c, "android.permission.ACCESS_FINE_LOCATION") == 0
        }

        /**
         * Only 2 through 36 are accepted. For example, 16 is returned unchanged, while 1 or 37
         * throws.
         */
        @JvmStatic
        fun checkRadix(radix: Int): Int {
            if (radix < 2 || radix > 36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
            return radix
        }

        /**
         * An exact match returns early, and without ignoreCase anything else is unequal. With
         * ignoreCase, both chars are uppercased, and if those differ their lowercase forms are
         * compared too, which catches letters whose case mappings don't round-trip. For example,
         * 'a' and 'A' both become 'A'.
         */
        @JvmStatic
        fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val ch1 = c1.uppercaseChar()
            val ch2 = c2.uppercaseChar()
            return ch1 == ch2 || ch1.lowercaseChar() == ch2.lowercaseChar()
        }

        // Maps primitive classes to their boxed counterparts.
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @JvmStatic
        fun <T : Any> javaObjectType(kClass: KClass<T>): Class<T> {
            // The cast throws unless kClass is a ClassBasedDeclarationContainer.
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
            // Non-primitive classes, including boxed ones, pass through unchanged. A primitive is
            // matched by its name: Int::class gives "int", which maps to java.lang.Integer.
            if (!jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            } as Class<T>
        }

        @JvmStatic
        fun isLocationEnabled(c: BaseActivity): Boolean {

            // "location" is the value of Context.LOCATION_SERVICE.
            val locationManager: LocationManager =
                c.getSystemService("location") as LocationManager

            // Either the GPS or the network provider alone is enough to return true; no other
            // provider is checked.
            return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))

        }

        /** The same as isLocationEnabled. */
        @JvmStatic
        fun isGpsEnabled(c: BaseActivity): Boolean = isLocationEnabled(c)

        @JvmStatic
        fun isBlankChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        /**
         * Kotlin's default lazy mode is synchronized, so the initializer runs at most once and
         * later reads return the cached value.
         */
        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        @JvmStatic
        fun createLocationRequest(): LocationRequest {
            val locationRequest = LocationRequest()
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // Intervals are in milliseconds: updates are wanted every 10000 ms but may arrive as
            // often as every 5000 ms.
            locationRequest.setInterval(10000)
            locationRequest.setFastestInterval(5000)
            // With one update requested, delivery stops after the first location, so each call
            // builds a single-shot request.
            locationRequest.setNumUpdates(1)
            return locationRequest
        }
    }
}
