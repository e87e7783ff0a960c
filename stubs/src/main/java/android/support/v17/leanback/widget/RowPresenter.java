// Stand-in for leanback v17's android.support.v17.leanback.widget.RowPresenter: makes a row's container (a
// vertical LinearLayout) that the stand-in BrowseFragment fills with the row's header and items.
package android.support.v17.leanback.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class RowPresenter extends Presenter {
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public ViewHolder(android.view.View view) {
            super(view);
        }
    }
}
