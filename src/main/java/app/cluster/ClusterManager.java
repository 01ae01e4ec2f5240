package app.cluster;

import app.model.StateCoordinates;
import com.google.android.gms.maps.model.LatLng;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups items by the state of each charging station, not by distance. Every read or write of
 * items and quadTree holds the lock on quadTree.
 */
public class ClusterManager<T extends y6.b_2> extends z6.a_2<T> {
    public static final c7.b_2 DEFAULT_SCALE = new c7.b_2(1.0);

    public final d7.a_2<ClusterItem<T>> quadTree;
    public int clusterSize;
    /**
     * ClusterItem equality follows the wrapped item, so adding the same item twice leaves one
     * entry in this set.
     */
    public final Collection<ClusterItem<T>> items = new HashSet<ClusterItem<T>>();

    public ClusterManager() {
        this.clusterSize = 100;
        // Bounds of 0 to 1 on both axes match the world coordinates that ClusterItem computes,
        // e.g. longitude -180 to 180 maps to 0 to 1.
        this.quadTree = new d7.a_2<ClusterItem<T>>(0, 1.0, 0, 1.0);
    }

    @Override
    public Collection<T> a() {
        // Copies under the lock so the caller can iterate the result without holding quadTree.
        List<T> items = new ArrayList<>();
        synchronized (quadTree) {
            for (ClusterItem<T> item : this.items) {
                items.add(item.item);
            }
        }
        return items;
    }

    @Override
    public Set<? extends y6.a_2<T>> d(float zoom) {
        double add = Math.pow(2, (int) zoom);
        Set<StaticCluster<T>> results = new HashSet<StaticCluster<T>>();
        Set<b7.b_2> visited = new HashSet<b7.b_2>();
        Map<b7.b_2, Double> distances = new HashMap<b7.b_2, Double>();
        Map<b7.b_2, StaticCluster<T>> clusters = new HashMap<b7.b_2, StaticCluster<T>>();
        HashMap<String, StaticCluster<T>> stateClusters = new HashMap<>();
        synchronized (this.quadTree) {
            // Items are grouped by the state of their charging station, not by distance.
            for (ClusterItem<T> candidate : items) {
                // Every item must be a ChargingStation, or this cast throws ClassCastException.
                String state = ((ChargingStation) candidate.item).getState();
                // A null state is a valid HashMap key, so all stations with a null state share one
                // cluster.
                if (stateClusters.get(state) != null) {
                    stateClusters.get(state).mItems.add(candidate.item);
                } else {
                    // The cluster sits at the state's center, not at the mean of its stations'
                    // positions.
                    StaticCluster<T> cluster = new StaticCluster<>(StateCoordinates.getStateCenter(state));
                    cluster.mItems.add(candidate.item);
                    stateClusters.put(state, cluster);
                }
            }
        }
        // stateClusters is local, so building the result outside the lock is fine. Each cluster is
        // complete before it enters the hash set.
        results = new HashSet<StaticCluster<T>>(stateClusters.values());
        return results;
    }

    @Override
    public void i() {
        synchronized (quadTree) {
            items.clear();
            // Drop the tree's child nodes and the items it holds.
            this.quadTree.d = null;
            if (this.quadTree.c != null) {
                this.quadTree.c.clear();
            }
        }
    }

    @Override
    public void c(int clusterSize) {
        this.clusterSize = clusterSize;
    }

    @Override
    public void e(Collection<T> items) {
        // Each item takes and releases the lock on its own, so another thread may see only part of
        // a batch.
        for (T item : items) {
            f(item);
        }
    }

    @Override
    public void f(T item) {
        // The position projection runs outside the lock to keep the locked section short.
        final ClusterItem<T> clusterItem = new ClusterItem<>(item);
        synchronized (quadTree) {
            this.items.add(clusterItem);
            this.quadTree.a(clusterItem);
        }
    }

    @Override
    public int g() {
        return this.clusterSize;
    }

    /**
     * Wraps a single item as a cluster of size one. It caches the position and the projected world
     * point.
     */
    public static class ClusterItem<T extends y6.b_2> implements d7.a_2.a_3, y6.a_2<T> {

        public final T item;
        public final LatLng position;
        public final b7.b_2 point;
        public Set<T> items;

        private ClusterItem(T item) {
            this.item = item;
            this.position = item.getPosition();
            // Longitude 0 gives 0.5 and longitude 90 gives 0.75.
            double worldX = position.longitude / 360 + 0.5;
            double sinLatitude = Math.sin(Math.toRadians(position.latitude));
            // Mercator y, which grows southward. Latitude 0 gives 0.5 and latitude 45 gives about
            // 0.36.
            double worldY = 0.5 * Math.log((1 + sinLatitude) /
                    (1 - sinLatitude)) / -(2 * Math.PI) + 0.5;
            this.point = new c7.a_2(worldX * 1, worldY * 1);
            // Collections.singleton is immutable, so callers of a() cannot add to it.
            this.items = Collections.singleton(item);

        }

        @Override
        public Collection<T> a() {
            return this.items;
        }

        @Override
        public int b() {
            return 1;
        }

        @Override
        public b7.b_2 c() {
            return point;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only the wrapped item, so two wrappers of one item are the
            // same set entry.
            if (!(o instanceof ClusterItem)) {
                return false;
            }
            ClusterItem<?> other = (ClusterItem<?>) o;
            return other.item.equals(this.item);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public int hashCode() {
            return item.hashCode();
        }
    }
}
