/*
 * Shows a list of app entries, each row filled from a GooglePlayFragment.AppInfo with its label,
 * package name and icon. onCreateViewHolder inflates app_list_item and AppViewHolder looks up the
 * child views once, so onBindViewHolder only sets their contents. A tap on a row's card view
 * reports that row's package name to the listener set through setOnAppClickListener. The list is
 * kept by reference, not copied, so the caller's later changes to it are what getItemCount and
 * binding see.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.input.GooglePlayFragment;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder>
{
    Context context;
    List<GooglePlayFragment.AppInfo> items;
    private OnAppClickListener clickListener;
    
    public AppListAdapter(final Context context, final List<GooglePlayFragment.AppInfo> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final AppViewHolder appViewHolder, final int position) {
        final GooglePlayFragment.AppInfo app = this.items.get(position);
        appViewHolder.nameView.setText(app.getLabel());
        appViewHolder.packageView.setText(app.getPackageName());
        appViewHolder.iconView.setImageDrawable(app.getIcon());
        // The click listener is rebound on each bind and captures this position's app, so a
        // recycled row reports the entry it shows now, not the one it first showed.
        appViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The listener is read at click time, so one set after binding still gets clicks,
                // and clicks before any is set are ignored.
                if (AppListAdapter.this.clickListener != null) {
                    AppListAdapter.this.clickListener.onAppSelected(app.getPackageName());
                }
            }
        });
    }
    
    @Override
    public AppViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.app_list_item, viewGroup, false));
    }
    
    public void setOnAppClickListener(final OnAppClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    /**
     * Holds the four row views found by id; the casts need the layout's views to have these types.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout cardView;
        public ImageView iconView;
        public TextView nameView;
        public TextView packageView;
        
        public AppViewHolder(final View itemView) {
            super(itemView);
            this.cardView = (LinearLayout)itemView.findViewById(R.id.card_view);
            this.iconView = (ImageView)itemView.findViewById(R.id.imageview);
            this.nameView = (TextView)itemView.findViewById(R.id.Apk_Name);
            this.packageView = (TextView)itemView.findViewById(R.id.Apk_Package_Name);
        }
    }
    
    public interface OnAppClickListener
    {
        void onAppSelected(String packageName);
    }
}
