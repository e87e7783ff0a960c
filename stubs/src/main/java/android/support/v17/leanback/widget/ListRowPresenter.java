// Stand-in for leanback v17's android.support.v17.leanback.widget.ListRowPresenter: the presenter of ListRows.
package android.support.v17.leanback.widget;

public class ListRowPresenter extends RowPresenter {
}
