/*
 * Backs the history list with the caller's list of Scan records. Each row binds text, type, an
 * icon looked up by resource name and a formatted time. Each view holder finds its four views
 * once, and the whole row acts as the click target. On a tap, the holder reads the row's current
 * adapter position, fetches that Scan from the same list and passes its text, type and position to
 * the listener. A listener must be set before any row is tapped.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row per saved scan: its text, type, icon and time. A tap reports the scan's text, type and
 * position.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>
{
    private final Context context;
    private final LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Kept by reference, not copied; rows show whatever the list holds at bind time, so whoever
     * changes the list must notify the adapter.
     */
    List<Scan> items;

    public HistoryAdapter(final Context context, final List<Scan> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder historyViewHolder, final int position) {
        final Scan scan = this.items.get(position);
        historyViewHolder.textView.setText(scan.getText());
        historyViewHolder.typeView.setText(scan.getType());
        // The icon is stored by name, such as "drawable/ic_link".
        historyViewHolder.iconView.setImageResource(this.context.getResources().getIdentifier(scan.getIcon(), null, this.context.getPackageName()));
        // A new formatter is made on every bind in the device's default locale, so month names
        // follow the app language; the timestamp is read as milliseconds since the epoch, the unit
        // Date expects.
        historyViewHolder.timeView.setText(new SimpleDateFormat("dd MMM yyyy   HH:mm:ss").format(new Date(scan.getTimestamp())));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The parent is passed so the row gets the list's layout params, and attachToRoot is false
        // because RecyclerView adds the view itself.
        return new HistoryViewHolder(this.inflater.inflate(R.layout.history_item, viewGroup, false));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final ImageView iconView;
        private final TextView textView;
        private final TextView typeView;
        private final TextView timeView;

        public HistoryViewHolder(final View itemView) {
            super(itemView);
            this.iconView = (ImageView)itemView.findViewById(R.id.history_icon);
            this.textView = (TextView)itemView.findViewById(R.id.history_text);
            this.typeView = (TextView)itemView.findViewById(R.id.history_type);
            this.timeView = (TextView)itemView.findViewById(R.id.history_time);
            // The holder is the click listener for the entire row view, not for one child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // The position is read at click time, so after insertions or removals it still names
            // the row as it is now, and the text and type come from that same list entry.
            final int position = this.getAdapterPosition();
            final Scan scan = HistoryAdapter.this.items.get(position);
            HistoryAdapter.this.listener.onItemClick(scan.getText(), scan.getType(), position);
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(String qrString, String qrType, int position);
    }
}
