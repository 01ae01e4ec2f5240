/*
 * Lists the user's vehicles, one row per entry. Binding a row fills in the name, shows the
 * registration number and VIN only when they are present, and loads the picture or a placeholder.
 * It also sets up a nested ConnectorTypeAdapter list and wires the edit and delete icons to
 * ActionClickListener instances, which call the shared listener with the row position and the icon
 * id. The list is held by reference, so its current size sets the row count on each call.
 */
package app.vehicles.ui;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ViewInflater;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VehicleListAdapter
        extends RecyclerView.Adapter {
    public final Function2<Integer, Integer, Unit> listener;
    public final ArrayList<VehicleEntity> vehicles;

    public VehicleListAdapter(ArrayList<VehicleEntity> myVehiclesEntity, Function2<? super Integer, ? super Integer, Unit> clickListener) {
        super();
        this.vehicles = myVehiclesEntity;
        // The cast drops the wildcards; the listener only ever receives the boxed position and
        // view id.
        this.listener = (Function2<Integer, Integer, Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        return this.vehicles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VehicleViewHolder holder = (VehicleViewHolder) viewHolder;
        ArrayList<VehicleEntity> vehicleList = this.vehicles;
        Function2<Integer, Integer, Unit> clickListener = this.listener;
        VehicleEntity vehicleEntity = vehicleList.get(position);
        TextView carNameView = (TextView) holder.itemView.findViewById(R.id.tv_car_name);
        carNameView.setText(vehicleEntity.getCarName());
        String registrationNumber = vehicleEntity.getVehicalRegistrationNumber();
        // Null and empty numbers are treated alike and hide both label and value. Otherwise both
        // are made visible again, because a row view may be reused after it showed a vehicle
        // without a number.
        if (registrationNumber == null || registrationNumber.length() == 0) {
            ((TextView) holder.itemView.findViewById(R.id.txt_reg)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.txt_reg_num)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.txt_reg_num)).setText(vehicleEntity.getVehicalRegistrationNumber());
            ((TextView) holder.itemView.findViewById(R.id.txt_reg)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.txt_reg_num)).setVisibility(View.VISIBLE);
        }
        String vin = vehicleEntity.getVin();
        // The VIN uses the same pattern for its label and value views.
        if (vin == null || vin.length() == 0) {
            ((TextView) holder.itemView.findViewById(R.id.txt_vin_num)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.txt_vin)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.txt_vin_num)).setText(vehicleEntity.getVin());
            ((TextView) holder.itemView.findViewById(R.id.txt_vin_num)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.txt_vin)).setVisibility(View.VISIBLE);
        }
        String image = vehicleEntity.getImage();
        if (image == null || image.length() == 0) {
            ((ImageView) holder.itemView.findViewById(R.id.img_car)).setImageResource(R.drawable.ic_vehicle_placeholder);
        } else {
            // The vehicle picture is delivered as a Base64 string
            byte[] imageBytes = Base64.decode(vehicleEntity.getImage(), 0);
            Glide.with(((ImageView) holder.itemView.findViewById(R.id.img_car)).getContext()).asBitmap().load(imageBytes)
                    .into((ImageView) holder.itemView.findViewById(R.id.img_car));
        }
        RecyclerView connectorsView = (RecyclerView) holder.itemView.findViewById(R.id.rv_connector_types);
        // A new layout manager is set on each bind; a RecyclerView needs one to lay out its rows.
        connectorsView.setLayoutManager(new LinearLayoutManager(((RecyclerView) holder.itemView.findViewById(R.id.rv_connector_types))
                .getContext()));
        List<MyVehicleConnectorType> connectors = vehicleEntity.getConnectors();
        // With no connector list the nested adapter is removed, so a reused row shows no
        // connectors from an earlier vehicle.
        connectorsView.setAdapter(connectors == null ? null : new ConnectorTypeAdapter(connectors));
        // Each bind gives the nested list its own new view pool, so connector row views are not
        // shared between vehicle rows.
        connectorsView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        ImageView editView = (ImageView) holder.itemView.findViewById(R.id.img_edit);
        ImageView deleteView = (ImageView) holder.itemView.findViewById(R.id.img_delete);
        // Mode 0 marks edit and mode 1 marks delete, but ActionClickListener reports the icon id
        // in both cases, and VehicleItemActionHandler tells the icons apart by that id.
        editView.setOnClickListener(new ActionClickListener(clickListener, position, editView, 0));
        deleteView.setOnClickListener(new ActionClickListener(clickListener, position, deleteView, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VehicleViewHolder(ViewInflater.inflateView(viewGroup, R.layout.row_item_my_vehicles_details, viewGroup, false, "from(viewGroup.context).\u2026      false\n            )"));
    }

    /**
     * Holds only the row view; onBindViewHolder looks up each child view by id on every bind.
     */
    public static final class VehicleViewHolder
            extends RecyclerView.ViewHolder {
        public VehicleViewHolder(View view) {
            super(view);
        }
    }
}
