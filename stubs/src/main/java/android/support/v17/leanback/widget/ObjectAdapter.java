// Stand-in for leanback v17's android.support.v17.leanback.widget.ObjectAdapter: items and the presenter for them.
package android.support.v17.leanback.widget;

public abstract class ObjectAdapter {
    private final Presenter presenter;

    public ObjectAdapter(Presenter presenter) {
        this.presenter = presenter;
    }

    public final Presenter getPresenter(Object item) {
        return presenter;
    }

    public abstract int size();

    public abstract Object get(int position);
}
