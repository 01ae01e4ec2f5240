/*
 * Draws cluster markers as circular count badges on top of the standard clustering behaviour. The
 * constructor gives an IconGenerator a square text view as content and a background of a white
 * circle with a second oval inset over it. Whether a cluster is drawn as a cluster is left to
 * DefaultClusterRenderer, and each change of the cluster set is passed to the superclass and then
 * logged.
 */
package app.home.observers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.ChargingStation;

import java.util.Set;

import logging.Logger;

public final class ClusterRenderer extends DefaultClusterRenderer<ChargingStation> {
	public Context context;
	/**
	 * Display density, used to turn dp into pixels for padding and insets.
	 */
	public float density;
	public IconGenerator iconGenerator;
	/**
	 * Inner oval layer drawn over the white circle; no colour is set on it here.
	 */
	public ShapeDrawable backgroundShape;
    public float zoomThreshold = 15.0F;

	public ClusterRenderer(Context context, GoogleMap googleMap, ClusterManager<ChargingStation> clusterManager) {
		super(context, googleMap, clusterManager);
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.iconGenerator = new IconGenerator(context);
        TextView clusterIcon = new SquareTextView(context);
        // -2 is WRAP_CONTENT for both width and height.
        clusterIcon.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // IconGenerator writes the icon text into the view carrying this id.
        clusterIcon.setId(R.id.amu_text);
        // 8 dp in pixels: at density 2.0 this is 16 px of padding on each side.
        int twelveDpi = (int)(this.density * 8.0F);
        clusterIcon.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        iconGenerator.setContentView(clusterIcon);
		IconGenerator generator = this.iconGenerator;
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
		    // Layer 0, the white circle, is drawn first, with the oval of layer 1 on top.
		    Drawable[] layers = new Drawable[]{whiteCircle, this.backgroundShape};
		    LayerDrawable background = new LayerDrawable(layers);
		    twelveDpi = (int)(4.0F * this.density);
		    // Insetting layer 1 by 4 dp on every side leaves a white ring 4 dp wide; at density
		    // 3.0 that is 12 px.
		    background.setLayerInset(1, twelveDpi, twelveDpi, twelveDpi, twelveDpi);
		    generator.setBackground(background);
		}
	}

	@Override
	public boolean shouldRenderAsCluster(Cluster<ChargingStation> cluster) {
        return super.shouldRenderAsCluster(cluster);
    }

	@Override
    public void onClustersChanged(Set<? extends Cluster<ChargingStation>> clusters) {
        // The renderer queues the new set for rendering, replacing any set still queued.
        super.onClustersChanged(clusters);
        Logger.tree.debug("cccc onclusterchanged", new Object[0]);
    }
}
