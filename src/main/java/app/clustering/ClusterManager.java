package app.clustering;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Groups map items into clusters: runs the clustering algorithm in the background
 * and hands the result to the renderer.
 */
public class ClusterManager<T extends ClusterItem> implements s3.a_2.b_2,
		s3.a_2.d_2, s3.a_2.c_2 {

	public final ReadWriteLock lock = new ReentrantReadWriteLock();
	public final x6.a_2 markerManager;
	public s3.a_2 map;
	public a7.a_2<T> renderer;
	public z6.e_2<T> algorithm;
	public ClusterTask clusterTask;
	public CameraPosition cameraPosition;
	public final x6.a_2.a_3 markerCollection;
	public final x6.a_2.a_3 shapeCollection;
	public ClusterRecord<T> clusterRecord;
	public ClusterSet<T> clusterSet;

	/**
	 * Initialises {@code ClusterManager} with the default renderer and algorithm.
	 *
	 * @param context the context to initialise with
	 * @param map     the map whose markers are clustered
	 */
	public ClusterManager(
			Context context,
			s3.a_2 map) {
		var markerManager = new x6.a_2(map);
		this.markerManager = markerManager;
		this.map = map;
		markerCollection = markerManager.new a_3();
		shapeCollection = markerManager.new a_3();
		renderer = new a7.b_2<T>(
				context,
				map,
				this
		);
		algorithm = new z6.f_2<T>(new z6.d_2<T>(new z6.c_2<T>()));
		clusterTask = new ClusterTask();
		// Called last, once renderer, algorithm and clusterTask are assigned, since the renderer
		// was given this manager.
		renderer.e();
	}

	@Override
	public void a(u3.c_2 marker) {
		markerManager.a(marker);
	}

	@Override
	public boolean e(u3.c_2 marker) {
		return markerManager.e(marker);
	}

	@Override
	public void b() {
		// The renderer gets the call first when it implements the same interface.
		if (renderer instanceof s3.a_2.b_2) {
			((s3.a_2.b_2) renderer).b();
		}
		algorithm.b(map.b());
		// When h() is false, reclustering happens only if the stored position's b differs from the
		// map's; the first call always reclusters because cameraPosition starts null.
		if (!algorithm.h()) {
			// Skip reclustering while the zoom level is unchanged.
			if (cameraPosition != null) {
				if (cameraPosition.b == map.b().b) {
					return;
				}
			}
			cameraPosition = map.b();
		}
		recluster();
	}

	public void clusterLocked() {
		algorithm.lock();
		try {
			algorithm.i();
		} finally {
			algorithm.unlock();
		}
	}

	/**
	 * Cancels the running clustering and starts a new one in the background.
	 */
	public void recluster() {
		lock.writeLock().lock();
		try {
			// cancel(true) interrupts a running task, and a cancelled AsyncTask skips
			// onPostExecute, so stale results do not reach the renderer.
			clusterTask.cancel(true);
			clusterTask = new ClusterTask();
			// This value arrives as zoom[0] in doInBackground.
			clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{map.b().b});
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Sets the algorithm used to determine what to put in a cluster.
	 */
	public void setAlgorithm(z6.e_2<T> algorithm) {
		// The lock taken is the new algorithm's; items from the previous one are passed in before
		// it is replaced.
		algorithm.lock();
		try {
			if (this.algorithm != null) {
				algorithm.e(this.algorithm.a());
			}
			this.algorithm = algorithm;
		} finally {
			algorithm.unlock();
		}
		if (this.algorithm.h()) {
			this.algorithm.b(map.b());
		}
		recluster();
	}

	public class ClusterTask extends AsyncTask {
		@Override
		public Object doInBackground(Object[] params) {
			Float[] zoom = (Float[]) params;
			// Holding the algorithm lock keeps setAlgorithm and clusterLocked from overlapping
			// this computation on the same algorithm.
			algorithm.lock();
			try {
				return algorithm.d(zoom[0]);
			} finally {
				algorithm.unlock();
			}
		}

		@Override
		public void onPostExecute(Object result) {
			Set clusters = (Set) result;
			// Runs on the main thread, as AsyncTask does for onPostExecute.
			renderer.b(clusters);
		}
	}

	public interface ClusterResultListener<T extends ClusterItem> {

		void onClusterItemsReady(ClusterResult<T> result);

	}

	public interface ClusterItemListener<T extends ClusterItem> {

		void onItemSelected(T item);

	}

	public interface ClusterRecord<T extends ClusterItem> {}

	public interface ClusterSet<T extends ClusterItem> {}
}
