/*
 * Shows licences in a RecyclerView, one row each, with a name, a hidden description and an arrow;
 * tapping a row flips the arrow and expands or collapses the description. rotateArrow picks the
 * direction from the arrow's current angle, and toggleExpansion runs the matching
 * ViewAnimationUtils animation, so the arrow's rotation is the only record of whether a row is
 * open.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.licences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils.ViewAnimationUtils;

import java.util.ArrayList;

public class LicencesAdapter extends RecyclerView.Adapter<LicencesAdapter.ItemHolder> {
    /**
     * The caller's list is kept as it is passed in, so later changes to it show up after the
     * adapter is notified.
     */
    private ArrayList<Licence> items;
    private Context context;

    public LicencesAdapter(ArrayList<Licence> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder holder,  int position) {
        holder.nameText.setText(items.get(position).getName());
        holder.descText.setText(items.get(position).getDescription());
        // A recycled holder may come from an expanded row, so each row starts collapsed.
        holder.arrowButton.setRotation(0);
        holder.descText.setVisibility(View.GONE);

        // Each bind replaces the row's listener, and the new one captures this holder, so a tap
        // always toggles the views of the row that was tapped.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpansion(holder.arrowButton, holder.descText);
            }
        });
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the root of licences_list are not applied
        // to the row.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.licences_list, null));
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        TextView descText;
        ImageView arrowButton;


        public ItemHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
            descText = itemView.findViewById(R.id.desc);
            arrowButton = itemView.findViewById(R.id.arrow_btn);
            itemLayout = itemView.findViewById(R.id.item_layout);

        }
    }

    private void toggleExpansion(View arrowButton, View desc) {

        if (rotateArrow(arrowButton)) {
            ViewAnimationUtils.expandViewThen(desc, new ViewAnimationUtils.AnimationEndCallback() {
                @Override
                public void onFinished() {

                }
            });

        } else {
            ViewAnimationUtils.collapseView(desc);
        }

    }


    // Flips the arrow; returns true when it was at 0 degrees and now turns to 180 (expanded).
    public boolean rotateArrow(View arrowButton) {
        float startDegree = arrowButton.getRotation();
        ViewPropertyAnimator viewProp = arrowButton.animate().setDuration(200);

        // The test is an exact match with 0, so a tap during the 200 ms turn reverses it: at 90
        // degrees the test fails, the arrow heads back to 0, false is returned and the description
        // collapses.
        if (startDegree == 0) {
            viewProp.rotation(180);
            return true;
        } else {
            viewProp.rotation(0);
            return false;
        }
    }

}
