package app.clustering;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Groups map items into clusters: runs the clustering algorithm in the background
 * and hands the result to the renderer. It is a maps-utils ClusterManager, which
 * DefaultClusterRenderer takes.
 */
public class ClusterManager<T extends ClusterItem> extends com.google.maps.android.clustering.ClusterManager<T>
		implements GoogleMap.OnCameraIdleListener,
		GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

	public final ReadWriteLock lock = new ReentrantReadWriteLock();
	public final MarkerManager markerManager;
	public GoogleMap map;
	public ClusterRenderer<T> renderer;
	public ScreenBasedAlgorithm<T> algorithm;
	public ClusterTask clusterTask;
	public CameraPosition cameraPosition;
	public final MarkerManager.Collection markerCollection;
	public final MarkerManager.Collection shapeCollection;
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
			GoogleMap map) {
		super(context, map);
		var markerManager = new MarkerManager(map);
		this.markerManager = markerManager;
		this.map = map;
		markerCollection = markerManager.new Collection();
		shapeCollection = markerManager.new Collection();
		renderer = new DefaultClusterRenderer<T>(
				context,
				map,
				this
		);
		algorithm = new ScreenBasedAlgorithmAdapter<T>(new PreCachingAlgorithmDecorator<T>(new NonHierarchicalDistanceBasedAlgorithm<T>()));
		clusterTask = new ClusterTask();
		// Called last, once renderer, algorithm and clusterTask are assigned, since the renderer
		// was given this manager.
		renderer.onAdd();
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		getMarkerManager().onInfoWindowClick(marker);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return getMarkerManager().onMarkerClick(marker);
	}

	@Override
	public void onCameraIdle() {
		// The renderer gets the call first when it implements the same interface.
		if (renderer instanceof GoogleMap.OnCameraIdleListener) {
			((GoogleMap.OnCameraIdleListener) renderer).onCameraIdle();
		}
		algorithm.onCameraChange(map.getCameraPosition());
		// When shouldReclusterOnMapMovement() is false, reclustering happens only if the stored
		// zoom differs from the map's; the first call always reclusters because cameraPosition
		// starts null.
		if (!algorithm.shouldReclusterOnMapMovement()) {
			// Skip reclustering while the zoom level is unchanged.
			if (cameraPosition != null) {
				if (cameraPosition.zoom == map.getCameraPosition().zoom) {
					return;
				}
			}
			cameraPosition = map.getCameraPosition();
		}
		recluster();
	}

	public void clusterLocked() {
		algorithm.lock();
		try {
			algorithm.clearItems();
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
			clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{map.getCameraPosition().zoom});
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Sets the algorithm used to determine what to put in a cluster.
	 */
	public void setAlgorithm(ScreenBasedAlgorithm<T> algorithm) {
		// The lock taken is the new algorithm's; items from the previous one are passed in before
		// it is replaced.
		algorithm.lock();
		try {
			if (this.algorithm != null) {
				algorithm.addItems(this.algorithm.getItems());
			}
			this.algorithm = algorithm;
		} finally {
			algorithm.unlock();
		}
		if (this.algorithm.shouldReclusterOnMapMovement()) {
			this.algorithm.onCameraChange(map.getCameraPosition());
		}
		recluster();
	}

	public class ClusterTask extends AsyncTask {
		@Override
		public Object doInBackground(Object[] params) {
			Float[] zoom = (Float[]) params;
			ScreenBasedAlgorithm<T> algorithm = ClusterManager.this.algorithm;
			// Holding the algorithm lock keeps setAlgorithm and clusterLocked from overlapping
			// this computation on the same algorithm.
			algorithm.lock();
			try {
				return algorithm.getClusters(zoom[0]);
			} finally {
				algorithm.unlock();
			}
		}

		@Override
		public void onPostExecute(Object result) {
			Set clusters = (Set) result;
			// Runs on the main thread, as AsyncTask does for onPostExecute.
			renderer.onClustersChanged(clusters);
		}
	}

	public interface ClusterResultListener<T extends ClusterItem> {

		void onClusterItemsReady(Cluster<T> result);

	}

	public interface ClusterItemListener<T extends ClusterItem> {

		void onItemSelected(T item);

	}

	public interface ClusterRecord<T extends ClusterItem> {}

	public interface ClusterSet<T extends ClusterItem> {}
}
