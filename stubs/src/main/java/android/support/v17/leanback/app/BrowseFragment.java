// Stand-in for leanback v17's android.support.v17.leanback.app.BrowseFragment: a framework Fragment that lays out
// its adapter's ListRows top to bottom, each a header and a horizontal row of the views its items' presenter makes
// and binds, and passes item clicks and selections (focus) to the listeners set on it.
package android.support.v17.leanback.app;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class BrowseFragment extends Fragment {
    private ObjectAdapter adapter;
    private OnItemViewClickedListener clickedListener;
    private OnItemViewSelectedListener selectedListener;
    private LinearLayout rowsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        rowsView = new LinearLayout(inflater.getContext());
        rowsView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rowsView);
        showRows();
        return scrollView;
    }

    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        clickedListener = listener;
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        selectedListener = listener;
    }

    private void showRows() {
        if (rowsView == null || adapter == null) return;
        rowsView.removeAllViews();
        for (int i = 0; i < adapter.size(); i++) {
            // Every adapter item is cast to ListRow in this stub, while leanback's fragment also
            // accepts other Row types.
            final ListRow row = (ListRow) adapter.get(i);
            final RowPresenter.ViewHolder rowHolder =
                    (RowPresenter.ViewHolder) adapter.getPresenter(row).onCreateViewHolder(rowsView);
            ViewGroup rowView = (ViewGroup) rowHolder.view;
            // Headers sit inline above each row here, not in leanback's separate headers panel.
            TextView header = new TextView(rowView.getContext());
            header.setText(row.getHeaderItem().getName());
            rowView.addView(header);
            HorizontalScrollView scroller = new HorizontalScrollView(rowView.getContext());
            LinearLayout items = new LinearLayout(rowView.getContext());
            scroller.addView(items);
            rowView.addView(scroller);
            ObjectAdapter rowAdapter = row.getAdapter();
            for (int j = 0; j < rowAdapter.size(); j++) {
                final Object item = rowAdapter.get(j);
                Presenter presenter = rowAdapter.getPresenter(item);
                final Presenter.ViewHolder holder = presenter.onCreateViewHolder(items);
                presenter.onBindViewHolder(holder, item);
                holder.view.setFocusable(true);
                holder.view.setOnClickListener(v -> {
                    if (clickedListener != null) clickedListener.onItemClicked(holder, item, rowHolder, row);
                });
                holder.view.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus && selectedListener != null) selectedListener.onItemSelected(holder, item, rowHolder, row);
                });
                items.addView(holder.view);
            }
            rowsView.addView(rowView);
        }
    }
}
