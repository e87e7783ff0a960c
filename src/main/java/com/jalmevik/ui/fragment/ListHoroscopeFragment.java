/*
 * Shows the horoscope list for one zodiac sign and one horoscope type in a RecyclerView fed by
 * ClassesRecyclerAdapter, with a label naming the sign and left and right arrows for stepping
 * between signs. The arrows do not change the shown sign themselves; they broadcast the wanted
 * index. The shown sign follows signIndex, which setSignIndex writes and which onResume or an
 * EVENT_HOROSCOPE_LOADED broadcast then pushes into the adapter and the label. An
 * EVENT_PREVIEW_MODE_CHANGED broadcast rebuilds the adapter and the layout manager. Rows can be
 * dragged up and down, and the new order is saved when a drag ends with a changed position.
 */
package com.jalmevik.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.ui.SelectZodiacSignActivity;
import com.jalmevik.ui.adapter.ClassesRecyclerAdapter;
import com.jalmevik.ui.adapter.support.AdNavAdmobHolder;
import com.jalmevik.ui.adapter.support.ClassesHoroscopeHolder;
import com.jalmevik.ui.util.MultiClickRecyclerView;
import com.jalmevik.ui.util.SpacesItemDecoration;

public class ListHoroscopeFragment extends Fragment {
    /**
     * Horoscope type handed to every ClassesRecyclerAdapter this fragment creates; read back from
     * the "param1" argument.
     */
    private String type;
    /**
     * Index into the horoscopeSigns string array; the arrow handlers treat 0 as the first sign and
     * 11 as the last, and it must stay a valid index into signNames.
     */
    private int signIndex;

    @BindView(R.id.listTypesHoroscope)
    protected MultiClickRecyclerView classesList;
    /**
     * Created in onCreateView and replaced whenever preview mode changes; null before the view
     * exists and after onDestroyView, which is what the null checks in onResume and the receivers
     * rely on.
     */
    protected ClassesRecyclerAdapter classesAdapter = null;
    /**
     * Creates a new instance of this fragment for the given horoscope type and sign.
     *
     * @param type Horoscope type.
     * @param signId Index of the zodiac sign.
     * @return A new instance of fragment ListHoroscopeFragment.
     */
    public static ListHoroscopeFragment newInstance(String type, int signId) {
        ListHoroscopeFragment fragment = new ListHoroscopeFragment();
        Bundle args = new Bundle();
        args.putString("param1", type);
        args.putInt("signId", signId);
        fragment.setArguments(args);
        // type and signIndex are also written straight to the fields. With setRetainInstance(true),
        // the same instance and its fields survive configuration changes; the arguments rebuild
        // them when the system recreates the fragment.
        fragment.type = type;
        fragment.signIndex = signId;

        return fragment;
    }

    @BindView(R.id.horoscopeSelect)
    protected TextView horoscopeSelect;

    /**
     * Sign labels loaded from resources in onCreateView and cleared in onDestroyView; the label is
     * updated only while this array is set.
     */
    private String[] signNames;

    private DefaultItemAnimator itemAnimator;
    /**
     * Both receivers are kept in fields so that a retained instance can unregister the old one
     * before a recreated view registers a new one, and so that onDestroyView can unregister them.
     */
    protected BroadcastReceiver horoscopeLoadedReceiver = null;
    protected BroadcastReceiver previewModeReceiver = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so type and signIndex keep their latest values across
        // configuration changes. They are read back only when arguments exist.
        setRetainInstance(true);
        if (getArguments() != null) {
            type = getArguments().getString("param1");
            signIndex = getArguments().getInt("signId");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering needs a Context. Each receiver field is nulled after removal, so a later
        // pass does not try to unregister it again.
        if (getContext() != null) {
            if (horoscopeLoadedReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(horoscopeLoadedReceiver);
                horoscopeLoadedReceiver = null;
            }

            if (previewModeReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(previewModeReceiver);
                previewModeReceiver = null;
            }
        }

        // Detaching the adapter before the fields are dropped lets the RecyclerView release its
        // view holders, while this retained instance lives on without the old view.
        classesList.setAdapter(null);
        classesAdapter = null;
        horoscopeSelect = null;
        signNames = null;
        super.onDestroyView();
    }


    /**
     * Sends the wanted sign index as an int extra under EVENT_UPDATE_PARENT_HOROSCOPE through
     * EventsManager. signIndex itself stays unchanged, so the list and label move only after
     * setSignIndex is called and a refresh follows.
     */
    protected void broadcastSignUpdate(final int newId) {
        EventsManager.sendBroadcastWithExtra(getContext(), "EVENT_UPDATE_PARENT_HOROSCOPE",
                "PARAM_UPDATE_PARENT_HOROSCOPE",
                newId);
    }

    @OnClick(R.id.horoscopeSelectLeft)
    protected void horoscopeSelectLeftClick() {
        // Steps back one sign with wrap-around: from index 5 it asks for 4, and from index 0 it
        // asks for 11.
        if (signIndex > 0) {
            broadcastSignUpdate(signIndex - 1);

        } else {
            // wrap around to the last sign
            broadcastSignUpdate(11);

        }

    }


    @OnClick(R.id.horoscopeSelectRight)
    protected void horoscopeSelectRightClick() {
        // Steps forward one sign with wrap-around: from index 5 it asks for 6, and from index 11
        // it asks for 0.
        if (signIndex < 11) {

            broadcastSignUpdate(signIndex + 1);
        } else {
            // wrap around to the first sign
            broadcastSignUpdate(0);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once onCreateView has built an adapter. The sign index is pushed first so that
        // loadHoroscopes, posted to the UI thread, loads the current sign. The checks inside the
        // runnable cover the view being torn down before the runnable runs.
        if (classesAdapter != null) {
            classesAdapter.setSignId(signIndex);
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (horoscopeSelect != null && signNames != null)
                            horoscopeSelect.setText(signNames[signIndex]);
                        if (classesAdapter != null)
                            classesAdapter.loadHoroscopes();
                    }
                });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_horoscope, container, false);
        // Change animations are off, so items updated in place are rebound without the default
        // cross-fade.
        itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Binding must come before the adapter is built and before the list setup below, because
        // classesList and horoscopeSelect are null until then and the adapter receives
        // horoscopeSelect.
        ButterKnife.bind(this, view);
        classesAdapter = new ClassesRecyclerAdapter(getActivity(), type, signIndex, horoscopeSelect);
        signNames = getResources().getStringArray(R.array.horoscopeSigns);
        // Preview mode shows the list through a one-column staggered grid; otherwise a plain
        // vertical linear list is used. The preview-mode receiver below repeats this choice.
        if (LocalStorage.isPreviewMode()) {
            classesList.setLayoutManager(new StaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.VERTICAL));
        } else {
            classesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        classesList.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.right_left_cards),
                getResources().getDimensionPixelSize(R.dimen.bottom_cards_space)));
        classesList.setItemAnimator(itemAnimator);
        // Tapping the sign label opens SelectZodiacSignActivity with no extras and no transition
        // options.
        horoscopeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent;
                intent = new Intent(getActivity(), SelectZodiacSignActivity.class);
                ActivityCompat.startActivity(getActivity(), intent, null);

            }
        });
        classesList.setAdapter(classesAdapter);
        // signIndex must fall within signNames here, or the lookup throws.
        horoscopeSelect.setText(signNames[signIndex]);

        // Because the instance is retained, a receiver from an earlier view may still be
        // registered. It is removed before the new one replaces it, so at most one copy listens.
        if (horoscopeLoadedReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(horoscopeLoadedReceiver);
            horoscopeLoadedReceiver = null;
        }

        horoscopeLoadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (classesAdapter != null) {
                    // Same refresh as onResume: push the sign index, then update the label and
                    // reload on the UI thread.
                    classesAdapter.setSignId(signIndex);
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (horoscopeSelect != null && signNames != null)
                                    horoscopeSelect.setText(signNames[signIndex]);
                                if (classesAdapter != null)
                                    classesAdapter.loadHoroscopes();
                            }
                        });
                }
            }
        };

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                (horoscopeLoadedReceiver),
                new IntentFilter("EVENT_HOROSCOPE_LOADED")
        );

        if (previewModeReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(previewModeReceiver);
            previewModeReceiver = null;
        }
        previewModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rebuilds from scratch: the old adapter is detached, a new one is made with the
                // current type and sign, and the layout manager is chosen again from
                // LocalStorage.isPreviewMode before the new adapter is attached.
                if (classesList != null) {
                    classesList.setAdapter(null);
                    classesAdapter = new ClassesRecyclerAdapter(getActivity(), type, signIndex, horoscopeSelect);

                    if (LocalStorage.isPreviewMode()) {
                        classesList.setLayoutManager(new StaggeredGridLayoutManager(1,
                                StaggeredGridLayoutManager.VERTICAL));
                    } else {
                        classesList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                    classesList.setAdapter(classesAdapter);
                }
            }
        };

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                (previewModeReceiver),
                new IntentFilter("EVENT_PREVIEW_MODE_CHANGED")
        );

        // Drag to reorder: only ClassesHoroscopeHolder rows can be dragged, and only vertically;
        // swiping is turned off.
        final ItemTouchHelper mIth = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(ItemTouchHelper.RIGHT,
                        ItemTouchHelper.RIGHT) {

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {

                        int positionDragged = dragged.getAdapterPosition();
                        int positionTarget = target.getAdapterPosition();

                        // A move is accepted only from adapter position 1 or later into position 5
                        // or earlier, and never for an ad holder. fromPosition keeps where the
                        // drag first started and toPosition the latest target. Returning true
                        // tells ItemTouchHelper that the adapter has moved the item.
                        if (positionDragged >= 1 && positionTarget <= 5
                                && !(dragged instanceof AdNavAdmobHolder)) {

                            if (fromPosition == -1) {

                                fromPosition = positionDragged;
                            }

                            toPosition = positionTarget;
                            classesAdapter.moveItem(dragged, target);
                            return true;
                        }


                        return false;
                    }

                    //defines the enabled move directions in each state (idle, swiping, dragging).
                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // List rows get UP and DOWN drag flags and no swipe flags; every other
                        // holder gets 0 and cannot be moved.
                        if (viewHolder instanceof ClassesHoroscopeHolder) {
                            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                        }
                        return 0;
                    }

                    // A value of -1 means no move has happened in the current drag; both values
                    // are reset when the drag ends.
                    private int fromPosition = -1, toPosition = -1;

                    @Override
                    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        super.clearView(recyclerView, viewHolder);
                        // Saves only when the net position changed. Dragging from 2 to 4 and back
                        // to 2 leaves both values at 2, so nothing is saved. Dragging from 2 to 4
                        // saves.
                        if (fromPosition != -1
                                && toPosition != -1
                                && fromPosition != toPosition
                                )
                            classesAdapter.saveOrder();
                        toPosition = -1;
                        fromPosition = -1;


                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                    }

                    // Swiping stays off whatever getSwipeDirs returns, so onSwiped has nothing to
                    // handle.
                    @Override
                    public boolean isItemViewSwipeEnabled() {
                        return false;
                    }

                    @Override
                    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof AdNavAdmobHolder)
                            return 0;
                        return super.getSwipeDirs(recyclerView, viewHolder);
                    }

                });

        mIth.attachToRecyclerView(classesList);

        return view;
    }

    /**
     * Only stores the index; the adapter and the label pick it up at the next onResume or
     * EVENT_HOROSCOPE_LOADED broadcast.
     */
    public void setSignIndex(int signIndex) {
        this.signIndex = signIndex;
    }
}
