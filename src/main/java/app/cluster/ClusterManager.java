/*
 * Keeps map items and returns them as clusters for the maps utility clustering library, with one
 * cluster for each state. Each item is wrapped in a ClusterItem whose equality follows the wrapped
 * item. The wrapper is stored both in a HashSet and in a point quad tree, and every change to that
 * pair runs under a lock on the quad tree. getClusters walks the set and builds one StaticCluster
 * per state value, placed at that state's center. Items must be ChargingStation instances for
 * getClusters to work.
 */
package app.cluster;

import app.model.StateCoordinates;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.algo.AbstractAlgorithm;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends com.google.maps.android.clustering.ClusterItem> extends AbstractAlgorithm<T> {
    public static final SphericalMercatorProjection DEFAULT_SCALE = new SphericalMercatorProjection(1.0);

    /**
     * The tree's bounds are 0 to 1 on both axes, matching the unit-square points that ClusterItem
     * computes. Its monitor also guards the items set.
     */
    public final PointQuadTree<ClusterItem<T>> quadTree;
    /**
     * Defaults to 100. Here it is only stored by the setter and returned by the getter.
     */
    public int clusterSize;
    /**
     * Membership follows the wrapped item's equals and hashCode, so adding an equal item twice
     * leaves one entry.
     */
    public final Collection<ClusterItem<T>> items = new HashSet<ClusterItem<T>>();

    public ClusterManager() {
        this.clusterSize = 100;
        this.quadTree = new PointQuadTree<ClusterItem<T>>(0, 1.0, 0, 1.0);
    }

    @Override
    public Collection<T> getItems() {
        List<T> items = new ArrayList<>();
        // The copy is made under the lock, so later adds or removes do not affect the list the
        // caller gets.
        synchronized (quadTree) {
            for (ClusterItem<T> item : this.items) {
                items.add(item.item);
            }
        }
        return items;
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        double add = Math.pow(2, (int) zoom);
        Set<StaticCluster<T>> results = new HashSet<StaticCluster<T>>();
        Set<Point> visited = new HashSet<Point>();
        Map<Point, Double> distances = new HashMap<Point, Double>();
        Map<Point, StaticCluster<T>> clusters = new HashMap<Point, StaticCluster<T>>();
        HashMap<String, StaticCluster<T>> stateClusters = new HashMap<>();
        synchronized (this.quadTree) {
            // Items are grouped by the state of their charging station, not by distance.
            for (ClusterItem<T> candidate : items) {
                // The cast throws ClassCastException for any item that is not a ChargingStation.
                String state = ((ChargingStation) candidate.item).getState();
                // Example: stations in states A, A and B give two clusters, of sizes 2 and 1.
                if (stateClusters.get(state) != null) {
                    stateClusters.get(state).mItems.add(candidate.item);
                } else {
                    // The center comes from StateCoordinates for the state string, so all items of
                    // one state share one position whatever their own coordinates.
                    StaticCluster<T> cluster = new StaticCluster<>(StateCoordinates.getStateCenter(state));
                    cluster.mItems.add(candidate.item);
                    stateClusters.put(state, cluster);
                }
            }
        }
        results = new HashSet<StaticCluster<T>>(stateClusters.values());
        return results;
    }

    @Override
    public void clearItems() {
        synchronized (quadTree) {
            items.clear();
            // Drop the tree's child nodes and the items it holds.
            this.quadTree.clear();
        }
    }

    @Override
    public void setMaxDistanceBetweenClusteredItems(int clusterSize) {
        this.clusterSize = clusterSize;
    }

    @Override
    public boolean addItems(Collection<T> items) {
        boolean changed = false;
        for (T item : items) {
            // The non-short-circuit |= calls addItem on every pass, so every item is tried, and
            // the result is true if at least one was new. Each call takes the lock separately, so
            // other threads can run between items.
            changed |= addItem(item);
        }
        return changed;
    }

    @Override
    public boolean addItem(T item) {
        final ClusterItem<T> clusterItem = new ClusterItem<>(item);
        synchronized (quadTree) {
            // HashSet.add returns false for an item equal to one already held, and the tree is
            // then left alone, which keeps the set and the tree in step.
            boolean added = this.items.add(clusterItem);
            if (added) {
                this.quadTree.add(clusterItem);
            }
            return added;
        }
    }

    @Override
    public boolean removeItem(T item) {
        // A fresh wrapper finds the stored one because ClusterItem equality and hash both follow
        // the wrapped item.
        final ClusterItem<T> clusterItem = new ClusterItem<>(item);
        synchronized (quadTree) {
            boolean removed = this.items.remove(clusterItem);
            // This runs even when the set held no match. The returned value reflects only the set.
            this.quadTree.remove(clusterItem);
            return removed;
        }
    }

    @Override
    public boolean removeItems(Collection<T> items) {
        boolean changed = false;
        for (T item : items) {
            // Every item is tried, and the result is true if any was removed.
            changed |= removeItem(item);
        }
        return changed;
    }

    @Override
    public boolean updateItem(T item) {
        synchronized (quadTree) {
            // The lock is reentrant, so the nested locks in removeItem and addItem do not block,
            // and other threads see the pair as one step. Because && short-circuits, an item that
            // was not present is not added, and false is returned.
            return removeItem(item) && addItem(item);
        }
    }

    @Override
    public int getMaxDistanceBetweenClusteredItems() {
        return this.clusterSize;
    }

    /**
     * Wraps one item both as a single-item cluster and as a quad-tree entry with a point projected
     * into the unit square.
     */
    public static class ClusterItem<T extends com.google.maps.android.clustering.ClusterItem> implements PointQuadTree.Item, Cluster<T> {

        public final T item;
        public final LatLng position;
        public final Point point;
        public Set<T> items;

        private ClusterItem(T item) {
            this.item = item;
            this.position = item.getPosition();
            // Longitude -180..180 maps to 0..1. For example, 90 gives 90/360 + 0.5 = 0.75.
            double worldX = position.longitude / 360 + 0.5;
            double sinLatitude = Math.sin(Math.toRadians(position.latitude));
            // This is Mercator latitude with north toward 0. At latitude 30 the sine is 0.5 and
            // ln(1.5/0.5) = 1.0986. Halved that is 0.5493, divided by -2π it is -0.0874, and
            // adding 0.5 gives about 0.413. The equator gives 0.5.
            double worldY = 0.5 * Math.log((1 + sinLatitude) /
                    (1 - sinLatitude)) / -(2 * Math.PI) + 0.5;
            this.point = new com.google.maps.android.projection.Point(worldX * 1, worldY * 1);
            // Collections.singleton is immutable, so callers of getItems() cannot add to it.
            this.items = Collections.singleton(item);

        }

        @Override
        public Collection<T> getItems() {
            return this.items;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public Point getPoint() {
            return point;
        }

        /**
         * Only the wrapped items are compared, so position and point play no part, and a new
         * wrapper around an equal item matches the stored one.
         */
        @Override
        public boolean equals(Object o) {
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
            // Hashes the same wrapped item that equals compares, which keeps the two consistent.
            return item.hashCode();
        }
    }
}
