package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r;
import androidx.lifecycle.z;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.h.h_2;
import c.a.h.k;
import c.a.h.m;
import c.a.h.o;
import c.a.h.p;
import c.a.h.w;
import c.a.h.z.j;

import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.R;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.create.QrBitmapEncoder;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.details.DetailsActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.main.WifiResultActivity;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.model.Scan;
import com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists only the history entries whose category is "Created". Tapping an entry renders its QR code
 * again and decodes it to choose the screen that opens.
 */
public class CreateHistoryFragment extends Fragment
{
    private HistoryAdapter adapter;
    String qrString;
    String qrType;
    @BindView
    LinearLayout emptyLayout;
    @BindView
    RecyclerView mRecyclerView;
    private HistoryViewModel viewModel;
    private List<Scan> historyItems = new ArrayList<>();

    public static CreateHistoryFragment newInstance() {
        final CreateHistoryFragment createHistoryFragment = new CreateHistoryFragment();
        createHistoryFragment.x1(true);
        return createHistoryFragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void c0(final Bundle bundle) {
        super.c0(bundle);
        (this.viewModel = z.b(this.l()).a(HistoryViewModel.class)).getHistory().f(this.O(), new r<List<Scan>>() {
            @Override
            public void a(final List<Scan> list) {
                // The list is rebuilt on every update, so only entries in the latest list remain.
                CreateHistoryFragment.this.historyItems.clear();
                for (int i = 0; i < list.size(); ++i) {
                    // An entry with a null category makes equals throw here.
                    if (!list.isEmpty() && list.get(i).getCategory().equals("Created")) {
                        CreateHistoryFragment.this.historyItems.add(list.get(i));
                    }
                }
                new c.a.e.e_2().l(CreateHistoryFragment.this.historyItems);
                LinearLayout linearLayout;
                // Both branches pick the same layout. Only the visibility differs: 0 (VISIBLE)
                // when nothing matches, 8 (GONE) otherwise.
                if (CreateHistoryFragment.this.historyItems.size() < 1) {
                    linearLayout = CreateHistoryFragment.this.emptyLayout;
                }
                else {
                    linearLayout = CreateHistoryFragment.this.emptyLayout;
                }
                int visibility;
                if (CreateHistoryFragment.this.historyItems.size() < 1) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                linearLayout.setVisibility(visibility);
                // Each update makes a new adapter and click listener, replacing the earlier ones.
                CreateHistoryFragment.this.adapter = new HistoryAdapter(CreateHistoryFragment.this.s(), CreateHistoryFragment.this.historyItems);
                CreateHistoryFragment.this.mRecyclerView.setAdapter(CreateHistoryFragment.this.adapter);
                CreateHistoryFragment.this.adapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final String qrString, final String qrType, final int position) {
                        // These are kept in fields because QrDecodeTask reads them later. A second
                        // tap before decoding ends overwrites them.
                        CreateHistoryFragment.this.qrString = qrString;
                        CreateHistoryFragment.this.qrType = qrType;
                        final QrBitmapEncoder qrBitmapEncoder = new QrBitmapEncoder(CreateHistoryFragment.this.qrString);
                        try {
                            // -16777216 is 0xFF000000, which is opaque black.
                            final Bitmap bitmap = qrBitmapEncoder.encodeAsBitmap(-16777216, null, CreateHistoryFragment.this.qrType);
                            if (bitmap != null) {
                                new QrDecodeTask().execute(new Bitmap[] { bitmap });
                            }
                        }
                        catch (w exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }
        });
        final LinearLayoutManager layout = new LinearLayoutManager(this.s());
        layout.F2(true);
        layout.G2(true);
        this.mRecyclerView.setLayoutManager(layout);
        new f_2(new f_2.i(0, 12) {
            // Uses xdpi / 160 as the scale. For example, at xdpi 320, 16 dp gives 32 px.
            private int toPixels(final int dp) {
                return Math.round(dp * (CreateHistoryFragment.this.F().getDisplayMetrics().xdpi / 160.0f));
            }

            @Override
            public void B(final RecyclerView.c0 viewHolder, final int direction) {
                // The holder position indexes historyItems, so that list must keep the same order
                // as the adapter. Only the view model is told here; the adapter is rebuilt when
                // the observer above gets a new list.
                final int position = viewHolder.j();
                CreateHistoryFragment.this.viewModel.delete(CreateHistoryFragment.this.historyItems.get(position));
            }

            @Override
            public void u(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.c0 viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
                // Draws a red strip from the row's edge to the drag offset, with the delete icon
                // 16 dp in from that edge.
                if (actionState == 1) {
                    final View itemView = viewHolder.c_4;
                    final Paint paint = new Paint();
                    paint.setARGB(255, 255, 0, 0);
                    Bitmap bitmap;
                    float iconLeft;
                    // A positive offset starts the strip at the left edge.
                    if (dX > 0.0f) {
                        canvas.drawRect((float)itemView.getLeft(), (float)itemView.getTop(), dX, (float)itemView.getBottom(), paint);
                        bitmap = BitmapFactory.decodeResource(CreateHistoryFragment.this.s().getResources(), R.drawable.delete);
                        iconLeft = itemView.getLeft() + this.toPixels(16);
                    }
                    else {
                        canvas.drawRect(itemView.getRight() + dX, (float)itemView.getTop(), (float)itemView.getRight(), (float)itemView.getBottom(), paint);
                        bitmap = BitmapFactory.decodeResource(CreateHistoryFragment.this.s().getResources(), R.drawable.delete);
                        // Puts the icon's right side 16 dp inside the row's right edge.
                        iconLeft = itemView.getRight() - this.toPixels(16) - bitmap.getWidth();
                    }
                    // Centres the icon vertically at top + (height - icon height) / 2. For
                    // example, top 100, bottom 200 and a 48 px icon give y 126.
                    canvas.drawBitmap(bitmap, iconLeft, itemView.getTop() + (itemView.getBottom() - (float)itemView.getTop() - bitmap.getHeight()) / 2.0f, paint);
                    // The row fades with distance: alpha 1 at rest, 0.5 at half width, 0 at full
                    // width.
                    viewHolder.c_4.setAlpha(1.0f - Math.abs(dX) / viewHolder.c_4.getWidth());
                    // The row is moved by hand because super is not called in this branch.
                    viewHolder.c_4.setTranslationX(dX);
                }
                else {
                    super.u(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public boolean y(final RecyclerView recyclerView, final RecyclerView.c0 viewHolder, final RecyclerView.c0 target) {
                return false;
            }
        }).m(this.mRecyclerView);
    }

    @Override
    public void i0(final Bundle bundle) {
        super.i0(bundle);
        this.q1(true);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the container adds the returned view itself.
        final View inflate = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        // emptyLayout and mRecyclerView stay null until this runs.
        ButterKnife.b(this, inflate);
        return inflate;
    }

    // Decodes the rendered QR code to choose the screen that shows it.
    class QrDecodeTask extends AsyncTask<Bitmap, Void, c.a.h.r> {
        @Override
        protected c.a.h.r doInBackground(final Bitmap... bitmaps) {
            final p reader = new k();
            // Holds width × height ints, with rows copied at a stride of width. For example, 512 ×
            // 512 gives 262,144.
            final int[] pixels = new int[bitmaps[0].getWidth() * bitmaps[0].getHeight()];
            bitmaps[0].getPixels(pixels, 0, bitmaps[0].getWidth(), 0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight());
            final o source = new o(bitmaps[0].getWidth(), bitmaps[0].getHeight(), pixels);
            final c.a.h.c_2 binaryBitmap = new c.a.h.c_2(new j(source));
            // Stays null when decoding throws, and onPostExecute then shows a toast.
            c.a.h.r result = null;
            try {
                result = reader.c(binaryBitmap);
            }
            catch (m | c.a.h.d_2 | h_2 exception) {
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(c.a.h.r result) {
            super.onPostExecute(result);
            if (result != null) {
                Intent intent;
                // Decoded text containing "WIFI" is passed on as it is. Anything else opens
                // DetailsActivity with the stored string and type, not the decoded text.
                if (result.f().contains("WIFI")) {
                    intent = new Intent(CreateHistoryFragment.this.l(), WifiResultActivity.class);
                    intent.putExtra("result", result.f());
                }
                else {
                    intent = new Intent(CreateHistoryFragment.this.l(), DetailsActivity.class);
                    intent.putExtra("QR_STRING", CreateHistoryFragment.this.qrString);
                    intent.putExtra("QR_TYPE", CreateHistoryFragment.this.qrType);
                    intent.putExtra("ADD_TO_HISTORY", false);
                    intent.putExtra("ADD_TO_CLIP", true);
                }
                CreateHistoryFragment.this.startActivity(intent);
            }
            else {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(CreateHistoryFragment.this.l(), "Unsupported Code try again", 0).show();
            }
        }
    }
}
