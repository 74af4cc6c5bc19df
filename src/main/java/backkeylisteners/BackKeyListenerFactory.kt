package backkeylisteners

import android.os.Bundle
import backkey.BackKeyListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Carries a back-key listener through a bus event: the bundle holds a key, and the listener stays
 * here under that key until it is released at unregistering.
 */
class BackKeyListenerFactory(private val listener: BackKeyListener) {
    private val key: Long = NEXT_KEY.incrementAndGet()

    init {
        LISTENERS[key] = listener
    }

    fun asBundle(): Bundle = Bundle().apply { putLong(LISTENER_KEY, key) }

    companion object {
        private const val LISTENER_KEY = "BACK_KEY_LISTENER"
        private val NEXT_KEY = AtomicLong()
        private val LISTENERS = ConcurrentHashMap<Long, BackKeyListener>()

        fun getListener(bundle: Bundle?): BackKeyListener? =
            bundle?.let { LISTENERS[it.getLong(LISTENER_KEY, -1L)] }

        fun releaseListener(bundle: Bundle?): BackKeyListener? =
            bundle?.let { LISTENERS.remove(it.getLong(LISTENER_KEY, -1L)) }
    }
}
