// Stand-in for leanback v17's android.support.v17.leanback.widget.ListRow: a row whose items come from an adapter.
package android.support.v17.leanback.widget;

public class ListRow extends Row {
    private final ObjectAdapter adapter;

    public ListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        this.adapter = adapter;
    }

    public final ObjectAdapter getAdapter() {
        return adapter;
    }
}
