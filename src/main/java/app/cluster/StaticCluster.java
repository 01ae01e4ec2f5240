package app.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds a fixed center and a growable item list that ClusterManager.getClusters fills.
 */
public class StaticCluster<T extends ClusterItem> implements Cluster<T> {
    public final LatLng mCenter;
    public final List<T> mItems = new ArrayList<>();

    public StaticCluster(LatLng center) {
        mCenter = center;
    }

    @Override
    public LatLng getPosition() {
        return mCenter;
    }

    @Override
    public Collection<T> getItems() {
        return mItems;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }

    @Override
    public int hashCode() {
        // The hash depends on mItems. All items must be added before the cluster goes into a
        // hash-based set, as ClusterManager.getClusters does.
        return mCenter.hashCode() + mItems.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StaticCluster)) {
            return false;
        }
        StaticCluster<?> o = (StaticCluster<?>) other;
        return o.mCenter.equals(mCenter) && o.mItems.equals(mItems);
    }

    @Override
    public String toString() {
        return "StaticCluster{" +
                "mCenter=" + mCenter +
                ", mItems.size=" + mItems.size() +
                '}';
    }

}
