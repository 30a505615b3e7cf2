/*
 * Shows one category of saved history in a list, keeps it in step with the shared history
 * LiveData, and opens a result screen when an entry is tapped. Each history change refilters the
 * full list into historyItems and rebuilds the adapter. A tap stores the entry's text and type in
 * fields, renders it as a bitmap, and hands it to QrDecodeTask. When decoding finishes, the task
 * reads those fields to build the intent. A swipe in either direction deletes the matching entry
 * through the view model, and the observer then redraws the list.
 */
package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.HybridBinarizer;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.QrBitmapEncoder;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists only the history entries of one category, "Created" unless its arguments name another
 * ("category", such as "Scanned"). Tapping an entry renders its QR code again and decodes it to
 * choose the screen that opens.
 */
public class CreateHistoryFragment extends Fragment
{
    /**
     * Rebuilt on every history change, so it always wraps the current historyItems.
     */
    private HistoryAdapter adapter;
    /**
     * Set on each tap and read later by QrDecodeTask.onPostExecute, so they hold the most recently
     * tapped entry.
     */
    String qrString;
    String qrType;
    @BindView(R.id.empty_view)
    LinearLayout emptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private HistoryViewModel viewModel;
    /**
     * Filtered copy of the view model's list; adapter positions index into it, which onSwiped
     * relies on.
     */
    private List<Scan> historyItems = new ArrayList<>();

    public static CreateHistoryFragment newInstance() {
        final CreateHistoryFragment createHistoryFragment = new CreateHistoryFragment();
        // Retaining keeps this instance, and its fields, across configuration changes.
        createHistoryFragment.setRetainInstance(true);
        return createHistoryFragment;
    }

    public static CreateHistoryFragment newInstance(final String category) {
        // Builds on the no-argument factory, so the instance is retained as well.
        final CreateHistoryFragment createHistoryFragment = newInstance();
        final Bundle bundle = new Bundle();
        bundle.putString("category", category);
        createHistoryFragment.setArguments(bundle);
        return createHistoryFragment;
    }

    private String getCategory() {
        // Missing arguments or a missing "category" key both fall back to "Created".
        return (this.getArguments() == null) ? "Created" : this.getArguments().getString("category", "Created");
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        (this.viewModel = ViewModelProviders.of(this.getActivity()).get(HistoryViewModel.class)).getHistory().observe(this.getViewLifecycleOwner(), new Observer<List<Scan>>() {
            @Override
            public void onChanged(final List<Scan> list) {
                // Cleared before refiltering, so each change replaces the list rather than
                // appending to it.
                CreateHistoryFragment.this.historyItems.clear();
                for (int i = 0; i < list.size(); ++i) {
                    // The match is an exact, case-sensitive equals between the entry's scan type
                    // and the category.
                    if (!list.isEmpty() && list.get(i).getScanType().equals(CreateHistoryFragment.this.getCategory())) {
                        CreateHistoryFragment.this.historyItems.add(list.get(i));
                    }
                }
                new Gson().toJson(CreateHistoryFragment.this.historyItems);
                // The empty message shows when nothing matches.
                int visibility;
                if (CreateHistoryFragment.this.historyItems.size() < 1) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = View.GONE;
                }
                CreateHistoryFragment.this.emptyLayout.setVisibility(visibility);
                // A new adapter and listener are built on each change, so the click handler always
                // sees the latest historyItems.
                CreateHistoryFragment.this.adapter = new HistoryAdapter(CreateHistoryFragment.this.getContext(), CreateHistoryFragment.this.historyItems);
                CreateHistoryFragment.this.mRecyclerView.setAdapter(CreateHistoryFragment.this.adapter);
                CreateHistoryFragment.this.adapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final String qrString, final String qrType, final int position) {
                        CreateHistoryFragment.this.qrString = qrString;
                        CreateHistoryFragment.this.qrType = qrType;
                        final QrBitmapEncoder qrBitmapEncoder = new QrBitmapEncoder(CreateHistoryFragment.this.qrString);
                        try {
                            // The entry is re-rendered in black from its stored text and type; a
                            // null bitmap means nothing is decoded and no screen opens.
                            final Bitmap bitmap = qrBitmapEncoder.encodeAsBitmap(Color.BLACK, null, CreateHistoryFragment.this.qrType);
                            if (bitmap != null) {
                                new QrDecodeTask().execute(new Bitmap[] { bitmap });
                            }
                        }
                        catch (WriterException exception) {
                            // An encoding failure is only printed, so the tap does nothing
                            // visible.
                            exception.printStackTrace();
                        }
                    }
                });
            }
        });
        final LinearLayoutManager layout = new LinearLayoutManager(this.getContext());
        // Reversed with stack-from-end, the last item in historyItems is drawn at the top.
        layout.setReverseLayout(true);
        layout.setStackFromEnd(true);
        this.mRecyclerView.setLayoutManager(layout);
        // Drag directions are 0 and swipes go both ways, so rows can be swiped but not reordered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            private int toPixels(final int dp) {
                // Converts dp using the horizontal dpi against the 160 baseline; with xdpi 320,
                // toPixels(16) = round(16 * 2.0) = 32.
                return Math.round(dp * (CreateHistoryFragment.this.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
                final int position = viewHolder.getAdapterPosition();
                // Only the stored row is deleted here; the list shrinks when the observer receives
                // the new history.
                CreateHistoryFragment.this.viewModel.delete(CreateHistoryFragment.this.historyItems.get(position));
            }

            @Override
            public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    final View itemView = viewHolder.itemView;
                    final Paint paint = new Paint();
                    paint.setARGB(255, 255, 0, 0);
                    Bitmap bitmap;
                    float iconLeft;
                    // A positive dX means a swipe to the right, so the red band grows from the
                    // left edge and the icon sits 16dp inside it.
                    if (dX > 0.0f) {
                        canvas.drawRect((float)itemView.getLeft(), (float)itemView.getTop(), dX, (float)itemView.getBottom(), paint);
                        bitmap = BitmapFactory.decodeResource(CreateHistoryFragment.this.getContext().getResources(), R.drawable.delete);
                        iconLeft = itemView.getLeft() + this.toPixels(16);
                    }
                    else {
                        canvas.drawRect(itemView.getRight() + dX, (float)itemView.getTop(), (float)itemView.getRight(), (float)itemView.getBottom(), paint);
                        bitmap = BitmapFactory.decodeResource(CreateHistoryFragment.this.getContext().getResources(), R.drawable.delete);
                        // For a left swipe the icon's right edge is placed 16dp in from the row's
                        // right edge.
                        iconLeft = itemView.getRight() - this.toPixels(16) - bitmap.getWidth();
                    }
                    // Centres the icon vertically; for a row from 100 to 300 and a 48px icon, top
                    // = 100 + (200 - 48) / 2 = 176.
                    canvas.drawBitmap(bitmap, iconLeft, itemView.getTop() + (itemView.getBottom() - (float)itemView.getTop() - bitmap.getHeight()) / 2.0f, paint);
                    // Fades the row as it slides; at half the row's width alpha is 0.5, and at the
                    // full width it is 0.
                    viewHolder.itemView.setAlpha(1.0f - Math.abs(dX) / viewHolder.itemView.getWidth());
                    viewHolder.itemView.setTranslationX(dX);
                }
                else {
                    // Non-swipe states keep the default drawing.
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
                return false;
            }
        }).attachToRecyclerView(this.mRecyclerView);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        // Binding here fills emptyLayout and mRecyclerView, which onActivityCreated uses later.
        ButterKnife.bind(this, view);
        return view;
    }

    // Decodes the rendered QR code to choose the screen that shows it.
    class QrDecodeTask extends AsyncTask<Bitmap, Void, Result> {
        @Override
        protected Result doInBackground(final Bitmap... bitmaps) {
            final Reader reader = new MultiFormatReader();
            // Holds one ARGB int per pixel, e.g. 250000 for a 500x500 bitmap.
            final int[] pixels = new int[bitmaps[0].getWidth() * bitmaps[0].getHeight()];
            bitmaps[0].getPixels(pixels, 0, bitmaps[0].getWidth(), 0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight());
            final RGBLuminanceSource source = new RGBLuminanceSource(bitmaps[0].getWidth(), bitmaps[0].getHeight(), pixels);
            // HybridBinarizer turns the luminance values into the black-and-white matrix that
            // MultiFormatReader scans for any supported format.
            final BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result = null;
            try {
                result = reader.decode(binaryBitmap);
            }
            catch (NotFoundException | ChecksumException | FormatException exception) {
                // A failed decode leaves result null, which onPostExecute reports with a toast.
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            if (result != null) {
                Intent intent;
                // Text containing "WIFI" goes to the Wi-Fi screen with the decoded text; any other
                // text goes to the details screen, which is given the stored string and type
                // rather than the decoded text.
                if (result.getText().contains("WIFI")) {
                    intent = new Intent(CreateHistoryFragment.this.getActivity(), WifiResultActivity.class);
                    intent.putExtra("result", result.getText());
                }
                else {
                    intent = new Intent(CreateHistoryFragment.this.getActivity(), DetailsActivity.class);
                    intent.putExtra("QR_STRING", CreateHistoryFragment.this.qrString);
                    intent.putExtra("QR_TYPE", CreateHistoryFragment.this.qrType);
                    intent.putExtra("ADD_TO_HISTORY", false);
                    intent.putExtra("ADD_TO_CLIP", true);
                }
                CreateHistoryFragment.this.startActivity(intent);
            }
            else {
                Toast.makeText(CreateHistoryFragment.this.getActivity(), "Unsupported Code try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
