/*
 * Holds the state of a request queue: a cache and network backend, separate priority queues for
 * cache and network work, the set of current requests, finish listeners, an atomic sequence
 * counter and four network dispatcher slots. Results are delivered through an ExecutorDelivery
 * bound to the main looper.
 */
package volley.core;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    public CacheDispatcher cacheDispatcher;
    /**
     * AtomicInteger lets sequence numbers be handed out from several threads without a lock.
     */
    public final AtomicInteger sequenceGenerator;
    /**
     * A plain HashSet, so access from several threads needs outside locking.
     */
    public final Set<Request<?>> currentRequests;
    /**
     * PriorityBlockingQueue is unbounded and orders requests by their compareTo, so put never
     * blocks on it.
     */
    public final PriorityBlockingQueue<Request<?>> cacheQueue;
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public final List<RequestFinishedListener> finishedListeners;
    public final Cache cache;
    public final Network network;
    public final NetworkDispatcher[] networkDispatchers;
    public final ResponseDelivery delivery;

    public interface RequestFinishedListener<T> {
        void onRequestFinished(Request<T> request);
    }

    public RequestQueue(Cache cache, Network network) {
        this.sequenceGenerator = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.finishedListeners = new ArrayList();
        this.cache = cache;
        this.network = network;
        // Only the four slots are created here, and cacheDispatcher stays null until assigned.
        this.networkDispatchers = new NetworkDispatcher[4];
        // The main looper is used whatever thread builds the queue, so delivery callbacks run on
        // the main thread.
        this.delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }
}
