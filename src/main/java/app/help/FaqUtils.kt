package app.help

import android.app.Activity
import android.location.LocationManager
import base.BaseActivity
import com.google.android.gms.location.LocationRequest

class FaqUtils : cb.a_2<ProfileSpecificFaqFragment> {

    companion object {

        @JvmStatic
        fun injectActivity(activity: Activity) {
            val application = activity.application
            // Throws RuntimeException naming both classes when the application does not implement
            // db.a_2.
            if (application !is db.a_2) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s",
                        application.javaClass.canonicalName,
                        db.a_2::class.java.canonicalName
                    )
                )
            }
            val activityInjector = application.a()
            // A null result from a() raises NullPointerException naming the application class.
            checkNotNull(activityInjector, "%s.activityInjector() returned null", application.javaClass)
            activityInjector.inject(activity)
        }

        // Returns the cached intercepted continuation, creating it through the context's interceptor on first use.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> intercepted(continuation: ib.d_2<in T>): ib.d_2<T> {
            // Continuations that are not jb.c_2 are returned as they are, with nothing cached.
            val continuationImpl = continuation as? jb.c_2 ?: return continuation as ib.d_2<T>
            var result: ib.d_2<Any?>? = continuationImpl.b
            if (result == null) {
                val context = continuationImpl.c!!
                val interceptor = context.get(ib.e_2.a_2.a)
                // Without an interceptor in the context, the continuation itself is cached and
                // returned.
                result = (interceptor?.i(continuationImpl) ?: continuationImpl) as ib.d_2<Any?>
                continuationImpl.b = result
            }
            return result as ib.d_2<T>
        }

        @JvmStatic
        fun <T> appendElement(
            builder: Appendable,
            element: T,
            transform: ((T) -> CharSequence)?
        ) {
            when {
                // A transform takes precedence. A null element matches the nullable CharSequence
                // check, and Appendable then writes "null".
                transform != null -> builder.append(transform(element))
                element is CharSequence? -> builder.append(element)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        @JvmStatic
        fun <T> requireSet(thing: T?, clazz: Class<T>) {
            if (thing == null) {
                throw IllegalStateException("${clazz.canonicalName} must be set")
            }
        }

        @JvmStatic
        fun <T> checkNotNull(reference: T?, errorMessageTemplate: String, arg: Any?): T {
            // The template is only validated when reference is null.
            if (reference == null) {
                if (!errorMessageTemplate.contains("%s")) {
                    throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
                }
                // It must hold exactly one %s, which is replaced by the canonical name of arg. arg
                // must then be a Class, or the cast throws.
                if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                    val canonicalName = (arg as Class<*>).canonicalName
                    throw NullPointerException(errorMessageTemplate.replace("%s", canonicalName))
                }
                throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
            }
            return reference
        }

        @JvmStatic
        fun hasLocationPermission(c: BaseActivity): Boolean {
            // Requires the check to return 0 for both the coarse and the fine location permission.
            return w.a_2.a(c, "android.permission.ACCESS_COARSE_LOCATION") == 0
                    && w.a_2.a(c, "android.permission.ACCESS_FINE_LOCATION") == 0
        }

        @JvmStatic
        fun checkRadix(radix: Int): Int {
            // Accepts 2 through 36 inclusive. For example, 16 returns 16 and 37 throws.
            if (radix < 2 || radix > 36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${tb.c_2(2, 36)}")
            }
            return radix
        }

        @JvmStatic
        fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Compares the uppercase forms, then also their lowercase forms, since some characters
            // only match after the second mapping.
            val ch1 = c1.uppercaseChar()
            val ch2 = c2.uppercaseChar()
            return ch1 == ch2 || ch1.lowercaseChar() == ch2.lowercaseChar()
        }

        // Maps primitive classes to their boxed counterparts.
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        @JvmStatic
        fun <T : Any> javaObjectType(kClass: ub.b_2<T>): Class<T> {
            // The cast throws unless kClass is a pb.c_2.
            val jClass = (kClass as pb.c_2).a() as Class<T>
            if (!jClass.isPrimitive) {
                return jClass
            }
            // Matches JVM primitive names, for example int to java.lang.Integer. void maps to
            // java.lang.Void.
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

            val locationManager: LocationManager =
                c.getSystemService("location") as LocationManager

            // Either provider being enabled is enough. Permissions are not checked here.
            return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))

        }

        @JvmStatic
        fun isBlankChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): gb.b_2<T> = gb.e_2(initializer, null)

        @JvmStatic
        fun createLocationRequest(): LocationRequest {
            val locationRequest = LocationRequest()
            locationRequest.j0(LocationRequest.PRIORITY_HIGH_ACCURACY)
            locationRequest.h0(10000)
            locationRequest.d(5000)
            locationRequest.i0(1)
            return locationRequest
        }
    }
}
