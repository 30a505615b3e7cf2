/*
 * Shows a grid of buttons built from GridItem entries, each inflated from grid_btn_item with a
 * title and an icon. The listener passed to the constructor is handed to every view holder, and
 * each holder registers itself as the click handler of its whole item view. On a click the holder
 * looks up the item at its current adapter position and reports only its title, so callers tell
 * the buttons apart by title text.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

import java.util.List;

public class ButtonGridAdapter extends RecyclerView.Adapter<ButtonGridAdapter.ButtonViewHolder>
{
    private final LayoutInflater inflater;
    private OnItemClickListener listener;
    List<GridItem> items;
    
    public ButtonGridAdapter(final Context context, final List<GridItem> items, final OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final ButtonViewHolder buttonViewHolder, final int position) {
        // Title and icon come from the same entry; iconRes goes to setImageResource, so it must be
        // a drawable resource id.
        buttonViewHolder.titleView.setText(this.items.get(position).title);
        buttonViewHolder.iconView.setImageResource(this.items.get(position).iconRes);
    }
    
    @Override
    public ButtonViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new ButtonViewHolder(this.inflater.inflate(R.layout.grid_btn_item, viewGroup, false), this.listener);
    }
    
    /**
     * An inner, non-static class, so onClick can read the adapter's items list directly.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final ImageView iconView;
        private OnItemClickListener listener;
        private final TextView titleView;
        private final CardView cardView;
        
        public ButtonViewHolder(final View itemView, OnItemClickListener listener) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(R.id.title_btn);
            this.iconView = (ImageView)itemView.findViewById(R.id.icon_btn);
            this.cardView = (CardView)itemView.findViewById(R.id.btn_card);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }
        
        @Override
        public void onClick(final View view) {
            // getAdapterPosition gives the row's place at click time, so the title matches the
            // entry the row currently shows even after items were moved.
            this.listener.onItemClick(ButtonGridAdapter.this.items.get(this.getAdapterPosition()).title);
        }
    }
    
    public interface OnItemClickListener
    {
        void onItemClick(String title);
    }
}
