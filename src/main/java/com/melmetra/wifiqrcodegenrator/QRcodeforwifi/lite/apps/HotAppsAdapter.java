/*
 * Binds a list of AppItem objects to a RecyclerView. onCreateViewHolder inflates hot_app_item,
 * AppHolder looks up its image and name views once, and onBindViewHolder fills them for a position
 * and wires a tap that opens the app's link through an ACTION_VIEW intent.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import java.util.List;

/**
 * The apps grid of the exit dialogs: name and image per app; a tap opens the app's link.
 */
public class HotAppsAdapter extends RecyclerView.Adapter<HotAppsAdapter.AppHolder> {
    /**
     * Serves both for inflating rows and for starting the link intent.
     */
    private Context context;
    /**
     * The list is kept by reference, not copied. The owner's changes only appear after a notify
     * call.
     */
    private List<AppItem> items;

    public HotAppsAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppItem app = items.get(position);
        holder.nameText.setText(app.getAppName());
        // An app stored without an image is listed with its name alone.
        holder.appImage.setImageURI(app.getAppImage() == null ? null : Uri.parse(app.getAppImage()));
        // A new listener on every bind captures this position's app, so a recycled holder never
        // opens the previous app's link.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
            }
        });
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.hot_app_item, parent, false));
    }

    /**
     * Caches the two views of a row so that binding needs no lookups.
     */
    public static class AppHolder extends RecyclerView.ViewHolder {
        ImageView appImage;
        TextView nameText;

        public AppHolder(View itemView) {
            super(itemView);
            appImage = itemView.findViewById(R.id.iv_app_image);
            nameText = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
