/*
 * Shows a list of NotificationDetails in a RecyclerView, one row per item. Rows are inflated from
 * notification_list_row_items, and NotificationViewHolder finds their views once. onBindViewHolder
 * fills in the title, the message, a time label, an optional image loaded by Glide and colours for
 * read or unread text, then attaches a ClickHandler built from this adapter and the row's item.
 * The list and listener are public fields set in the constructor, and nothing here notifies the
 * adapter when they change.
 */
package app.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.adapter.ViewInflater;
import app.charger.ui.ClickHandler;
import com.melnoto.evapp.features.messaging.entity.NotificationDetails;

import in.juspay.hypersdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import logging.Logger;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public OnNotificationClickListener listener;
    /**
     * May be null; getItemCount then reports 0, and onBindViewHolder binds nothing.
     */
    public List<NotificationDetails> notifications;

    @Override
    public int getItemCount() {
        Collection collection = notifications;
        // A null list and an empty list both give 0.
        return collection == null || collection.isEmpty() ? 0 : notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflateView(parent, com.melnoto.evapp.R.layout.notification_list_row_items, parent, false, "from(parent.context).inf…row_items, parent, false)");
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
        // The item goes into a Ref.ObjectRef because ClickHandler is built below from that
        // wrapper, not from the bare item.
        Ref.ObjectRef<NotificationDetails> valueHolder = new Ref.ObjectRef<>();
        List<NotificationDetails> list = notifications;
        NotificationDetails notificationDetails;
        if (list == null) {
            notificationDetails = null;
        } else {
            notificationDetails = list.get(position);
        }
        valueHolder.element = notificationDetails;
        // On a null list or a null entry nothing is bound, so the row keeps whatever it showed
        // before.
        if (valueHolder.element == null) {
            return;
        }

        holder.titleView.setText(((NotificationDetails) valueHolder.element).getTitle());
        holder.messageView.setText((valueHolder.element == null)?null:((NotificationDetails) valueHolder.element).getNotificationMessage());
        String createdDate = (valueHolder.element == null)?null:((NotificationDetails) valueHolder.element).getCreatedDate();

        // With a null or empty createdDate, timeView is cleared so a recycled row shows no time.
        boolean isListEmpty = !(createdDate != null && createdDate.length() != 0);
        holder.timeView.setText(null);
        if (!isListEmpty) {
            String date = "";
            try {
                // The GMT calendar only supplies the current instant; sdf formats it as day, short
                // month name and four-digit year in the device's default time zone.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                date = sdf.format(cal.getTime());
                Logger.debug("Days  Current day : "+date);
            }catch (Exception ex){
            }
           Logger.debug("CurrentDate"+date);

            // createdDate is read as a timestamp with milliseconds and a zone offset. If parsing
            // fails, the raw string is kept; it then does not match today, and the else branch
            // shows it as it is.
            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
            SimpleDateFormat writeFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            Date dateObj = null;
            try {
                dateObj = readFormat.parse(createdDate);
            } catch (ParseException e) {
                Logger.error(e.getMessage());
            }
            if (dateObj != null) {
                createdDate = writeFormat.format(dateObj);
            }
            Logger.debug("CurrentDate notificationDate "+createdDate);


            // Both sides use the "dd MMM yyyy" pattern, so a notification from today in the
            // device's zone matches, and only its time of day is shown.
            if (StringsKt.equals(date, createdDate, true)) {
                Logger.debug("CurrentDate notificationDate same date ");
                // Re-reads the raw createdDate, because the local variable now holds the
                // reformatted day.
                String formattedDate = (valueHolder.element == null)?null:((NotificationDetails) valueHolder.element).getCreatedDate();
                SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
                // Converts date into required format.
                SimpleDateFormat newFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                Date date1 = null;
                try {
                    date1 = formatterDate.parse(formattedDate);
                } catch (ParseException e) {
                   Logger.error(e.getMessage());
                }
                if(date1!=null) {
                    formattedDate = newFormat.format(date1);
                }
                // A 12-hour time with AM/PM, or the raw string if it could not be parsed.
                holder.timeView.setText(formattedDate);
            } else {
                String formattedDate = (valueHolder.element == null)?null:((NotificationDetails) valueHolder.element).getCreatedDate();

                SimpleDateFormat formatterDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
                // Converts date into required format.
                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a ", Locale.getDefault());
                Date date1 = null;
                try {
                    date1 = formatterDateTime.parse(formattedDate);
                } catch (ParseException e) {
                    Logger.error(e.getMessage());
                }
                if(date1!=null) {
                    formattedDate = newFormat.format(date1);
                }
                holder.timeView.setText(formattedDate);

            }

        }


        // valueHolder.element is non-null here because of the early return above.
        String imageUrl = ((NotificationDetails) valueHolder.element).getImageUrl();
        // isImage is true when the URL is null or empty, so the negated test means the row has an
        // image.
        boolean isImage = !(imageUrl != null && imageUrl.length() != 0);
        if (!isImage) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(holder.imageView.getContext()).load(((NotificationDetails) valueHolder.element).getImageUrl()).into(holder.imageView);
        } else {
            // Hiding the view also hides an image left over from the row's previous item.
            holder.imageView.setVisibility(View.GONE);
        }
        boolean isDetailsEmpty = valueHolder.element == null;
        if (!isDetailsEmpty) {
            // Unread items (readReceipt false) get a primary-colour title and a header-colour
            // message; read items use the same details-text colour for both.
            if (!((NotificationDetails) valueHolder.element).getReadReceipt()) {
                holder.titleView.setTextColor(holder.rowContainer.getContext().getColor(R.color.colorPrimary));
                holder.messageView.setTextColor(holder.rowContainer.getContext().getColor(com.melnoto.evapp.R.color.connector_list_header_textcolor));
            } else {
                holder.titleView.setTextColor(holder.rowContainer.getContext().getColor(com.melnoto.evapp.R.color.share_vehicle_details_text));
                holder.messageView.setTextColor(holder.rowContainer.getContext().getColor(com.melnoto.evapp.R.color.share_vehicle_details_text));
            }
            // Each bind creates a new ClickHandler, so a recycled row's listener always holds the
            // item bound last.
            ClickHandler clickHandler = new ClickHandler(this, valueHolder);
            holder.rowContainer.setOnClickListener(clickHandler);
        }
    }

    public NotificationAdapter(List<NotificationDetails> notifications, OnNotificationClickListener clickListener) {
        this.notifications = notifications;
        listener = clickListener;
    }

    /**
     * Finds the row's five views by id once per inflated row, so binding does no lookups; each
     * cast fails if the layout uses a different view type for that id.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public TextView messageView;
        public TextView timeView;
        public ImageView imageView;
        public ConstraintLayout rowContainer;

        public NotificationViewHolder(View view) {
            super(view);
            itemView = view;
            View findViewById = view.findViewById(com.melnoto.evapp.R.id.txt_notification_title);
            titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(com.melnoto.evapp.R.id.txt_notification_message);
            messageView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(com.melnoto.evapp.R.id.txt_notification_time);
            timeView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(com.melnoto.evapp.R.id.img_notification);
            imageView = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(com.melnoto.evapp.R.id.notification_row_container);
            rowContainer = (ConstraintLayout) findViewById5;
        }
    }

    public interface OnNotificationClickListener {
        void onNotificationClicked(NotificationDetails notificationDetails);
    }
}
