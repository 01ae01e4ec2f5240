package app.home.observers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cluster.BaseClusterRenderer;
import app.clustering.ClusterController;
import app.clustering.ClusterGroup;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.ChargingStation;

import icons.ClusterLabelView;
import icons.MarkerIconFactory;

import java.util.Set;

import logging.Logger;
import maps.MarkerCache;

public final class ClusterRenderer extends BaseClusterRenderer<ChargingStation> {
	public Context context;
	public float density;
	public MarkerIconFactory iconGenerator;
	public ShapeDrawable backgroundShape;
    public float zoomThreshold = 15.0F;

	public ClusterRenderer(Context context, MarkerCache googleMap, ClusterController<ChargingStation> clusterManager) {
		super(context, googleMap, clusterManager);
        this.context = context;
        // Density converts dp to pixels: at 2.0 the label padding is 16 px and the ring inset 8
        // px.
        this.density = context.getResources().getDisplayMetrics().density;
        this.iconGenerator = new MarkerIconFactory(context);
        TextView clusterIcon = new ClusterLabelView(context);
        // -2 is WRAP_CONTENT, so the label sizes to its text plus padding.
        clusterIcon.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        clusterIcon.setId(R.id.amu_text);
        int twelveDpi = (int)(this.density * 8.0F);
        clusterIcon.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        iconGenerator.setContentView(clusterIcon);
		MarkerIconFactory generator = this.iconGenerator;
		if (generator != null) {
		    generator.setTextAppearance(R.style.cluster_text_appearance);
		}

		generator = this.iconGenerator;
		if (generator != null) {
		    OvalShape shape = new OvalShape();
		    this.backgroundShape = new ShapeDrawable(shape);
		    shape = new OvalShape();
		    ShapeDrawable whiteCircle = new ShapeDrawable(shape);
		    whiteCircle.getPaint().setColor(this.context.getColor(R.color.color_white));
		    // The white circle is drawn first, and the inset background oval on top leaves a 4 dp
		    // white ring. backgroundShape gets no colour here.
		    Drawable[] layers = new Drawable[]{whiteCircle, this.backgroundShape};
		    LayerDrawable background = new LayerDrawable(layers);
		    twelveDpi = (int)(4.0F * this.density);
		    background.setLayerInset(1, twelveDpi, twelveDpi, twelveDpi, twelveDpi);
		    generator.setBackground(background);
		}
	}

	@Override
	public boolean shouldRenderAsCluster(ClusterGroup<ChargingStation> cluster) {
        return this.zoomThreshold == 4.0F;
    }

	@Override
    public void onClustersChanged(Set<? extends ClusterGroup<ChargingStation>> clusters) {
        // The new task is stored under the handler lock, and any task still held there is
        // replaced. The message is sent after the lock is released.
        synchronized(this.handler) {
            this.handler.task = new ClusterTask(clusters, null);
        }

        this.handler.sendEmptyMessage(0);
        Logger.tree.debug("cccc onclusterchanged", new Object[0]);
    }
}
