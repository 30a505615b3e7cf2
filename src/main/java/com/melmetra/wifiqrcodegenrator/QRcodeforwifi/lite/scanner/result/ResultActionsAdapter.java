/*
 * Shows each given label as a button in a RecyclerView. The labels are plain strings, so the
 * caller resolves ParsedResult's string ids to text first. The click listener sits on each button,
 * and a tap reports that button and its current adapter position. A listener must be set before
 * any button is tapped.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.scanner.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;

/**
 * One button per action label; a tap reports the button's position, which is the index
 * ParsedResult.handleButtonPress takes.
 */
public class ResultActionsAdapter extends RecyclerView.Adapter<ResultActionsAdapter.ActionViewHolder>
{
    private final LayoutInflater inflater;
    /**
     * Kept as passed; each position is an index into this array and into the matching
     * ParsedResult.
     */
    private final String[] buttons;
    private OnItemClickListener listener;

    public ResultActionsAdapter(final Context context, final String[] buttons) {
        this.inflater = LayoutInflater.from(context);
        this.buttons = buttons;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.buttons.length;
    }

    @Override
    public void onBindViewHolder(final ActionViewHolder actionViewHolder, final int position) {
        actionViewHolder.button.setText(this.buttons[position]);
    }

    @Override
    public ActionViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new ActionViewHolder(this.inflater.inflate(R.layout.result_action_item, viewGroup, false));
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final Button button;

        public ActionViewHolder(final View itemView) {
            super(itemView);
            this.button = (Button)itemView.findViewById(R.id.action_button);
            // The listener is set on the button itself, since the button takes the taps within its
            // row.
            this.button.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // The reported view is the button, and the position is read at tap time.
            ResultActionsAdapter.this.listener.onItemClick(view, this.getAdapterPosition());
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }
}
