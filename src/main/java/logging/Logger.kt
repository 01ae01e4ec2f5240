package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The app's log facade, in the manner of Timber: every call goes through [treeOfSouls] to each
 * planted [Tree]. With no tree planted, messages are dropped. EVApplication plants its trees by
 * adding them to [trees] and refreshing [treeArray].
 */
class Logger private constructor() {

    /** A log destination: [log] (priority, tag, message, throwable) receives every message. */
    abstract class Tree {
        open fun debug(message: String?, vararg args: Any?) {
            prepareLog(Log.DEBUG, null, message, args)
        }

        open fun log(message: String?, vararg args: Any?) {
            prepareLog(Log.DEBUG, null, message, args)
        }

        internal fun prepareLog(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            val tag = explicitTag.get()
            explicitTag.remove()
            var text = message
            if (text.isNullOrEmpty()) {
                if (t == null) return
                text = stackTraceOf(t)
            } else {
                if (args.isNotEmpty()) text = String.format(text, *args)
                if (t != null) text += "\n" + stackTraceOf(t)
            }
            log(priority, tag, text, t)
        }

        internal fun dispatch(priority: Int, tag: String?, message: String, t: Throwable?) {
            log(priority, tag, message, t)
        }

        protected abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        private fun stackTraceOf(t: Throwable): String {
            val writer = StringWriter()
            PrintWriter(writer, false).use { t.printStackTrace(it) }
            return writer.toString()
        }
    }

    companion object {
        private val explicitTag = ThreadLocal<String>()

        /** The planted trees. Change only while holding its lock, then refresh [treeArray]. */
        @JvmField
        val trees = ArrayList<Tree>()

        /** A copy of [trees] that the dispatching tree reads without locking. */
        @JvmField
        @Volatile
        var treeArray: Array<Tree?> = arrayOfNulls(0)

        /** The tree that hands each message to every planted tree. */
        @JvmField
        val treeOfSouls: Tree = object : Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                for (tree in treeArray) {
                    tree?.dispatch(priority, tag, message, t)
                }
            }
        }

        @JvmField
        val tree: Tree = treeOfSouls

        @JvmField
        val delegate: Tree = treeOfSouls

        @JvmField
        val instance: Tree = treeOfSouls

        @JvmStatic
        fun d(message: String?, vararg args: Any?) {
            treeOfSouls.prepareLog(Log.DEBUG, null, message, args)
        }

        @JvmStatic
        fun debug(message: String?, vararg args: Any?) {
            treeOfSouls.prepareLog(Log.DEBUG, null, message, args)
        }

        @JvmStatic
        fun log(message: String?, vararg args: Any?) {
            treeOfSouls.prepareLog(Log.DEBUG, null, message, args)
        }

        @JvmStatic
        fun warn(message: String?, vararg args: Any?) {
            treeOfSouls.prepareLog(Log.WARN, null, message, args)
        }

        @JvmStatic
        fun error(message: String?, vararg args: Any?) {
            treeOfSouls.prepareLog(Log.ERROR, null, message, args)
        }

        @JvmStatic
        fun error(t: Throwable?) {
            treeOfSouls.prepareLog(Log.ERROR, t, null, emptyArray())
        }

        /** Sets the tag of the next message logged on this thread. */
        @JvmStatic
        fun tag(tag: String): Tree {
            explicitTag.set(tag)
            return treeOfSouls
        }
    }
}
