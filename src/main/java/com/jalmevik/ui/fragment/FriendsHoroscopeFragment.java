/*
 * Lists the user's VK friends with a text filter, and shows a login frame instead while no VK
 * token exists. onCreateView wires up the list, the filter and six local broadcast receivers.
 * onStart and swipe-to-refresh call loadVkFriends, which requests friends with birth dates,
 * normalises each date and refills vkFriends in place before broadcasting
 * FRIENDS_VK_FRIENDS_LOADED. That broadcast reaches the receiver registered here, which asks the
 * adapter to rebuild its items. The receivers are held in fields so onDestroyView can unregister
 * them, and the login button switches between VK login and a logout confirmation.
 */
package com.jalmevik.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.social.dto.ResponseContainer;
import com.jalmevik.social.dto.VkFriend;
import com.jalmevik.social.fb.fbdata.FriendLoaded;
import com.jalmevik.ui.adapter.FriendsAdapter;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsHoroscopeFragment extends Fragment {

    @BindView(R.id.editSortCriteria) protected EditText editSortCriteria;
    @BindView(R.id.swipeRefreshFriends) protected SwipeRefreshLayout swipeRefreshFriends;
    @BindView(R.id.recyclerViewFriends) protected RecyclerView recyclerViewFriends;
    /**
     * loadVkFriends shows loginFrame and parentContainer alternately: exactly one is visible,
     * depending on whether a VK token exists.
     */
    @BindView(R.id.loginFrame) protected RelativeLayout loginFrame;
    @BindView(R.id.parentContainer) protected LinearLayout parentContainer;

    /**
     * Both lists are created once per view in onCreateView and handed to the adapter. Later code
     * clears and refills these same list objects rather than replacing them, then triggers
     * rebuildItems.
     */
    private List<FriendLoaded> facebookFriends;
    private List<VkFriend> vkFriends;
    private FriendsAdapter friendsAdapter;

    /**
     * Each receiver is kept so it can be unregistered, both before re-registration in onCreateView
     * and in onDestroyView, which also nulls it.
     */
    private BroadcastReceiver fbLoginSuccessReceiver = null;
    private BroadcastReceiver fbLoginFailedReceiver = null;
    private BroadcastReceiver fbFriendsLoadedReceiver = null;

    private BroadcastReceiver vkLoginSuccessReceiver = null;
    private BroadcastReceiver vkLoginFailedReceiver = null;
    private BroadcastReceiver vkFriendsLoadedReceiver = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends_horoscope, container, false);
        ButterKnife.bind(this, view);
        final FragmentActivity activity = getActivity();
        // Without an activity there is nothing to register receivers against, so the view is
        // returned with no adapter, filter or receivers set up.
        if (activity == null) {
            return view;
        }
        facebookFriends = new ArrayList<>();
        vkFriends = new ArrayList<>();
        recyclerViewFriends.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets both lists. In this fragment only vkFriends is ever filled;
        // facebookFriends is only cleared.
        friendsAdapter = new FriendsAdapter(getActivity(), facebookFriends, vkFriends);
        recyclerViewFriends.setAdapter(friendsAdapter);
        recyclerViewFriends.setItemAnimator(new DefaultItemAnimator());

        editSortCriteria.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full current text is passed after every edit, including the empty string
                // when the field is cleared.
                friendsAdapter.setFilter(s.toString());
            }
        });
        // This field is null on a fresh instance. It is non-null only if the view is created again
        // while an earlier receiver is still held, and the check keeps a second registration from
        // delivering each broadcast twice.
        if (fbFriendsLoadedReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(fbFriendsLoadedReceiver);
        }
        // Rebuilds the adapter's items whenever FRIENDS_FACEBOOK_FRIENDS_LOADED is broadcast;
        // nothing in this fragment sends it.
        fbFriendsLoadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (friendsAdapter != null) {
                    friendsAdapter.rebuildItems();
                }
            }
        };
        LocalBroadcastManager.getInstance(activity).registerReceiver(fbFriendsLoadedReceiver,
                new IntentFilter("FRIENDS_FACEBOOK_FRIENDS_LOADED"));

        if (fbLoginSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(fbLoginSuccessReceiver);
        }
        //  User successfully logged into FB
        fbLoginSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        LocalBroadcastManager.getInstance(activity).registerReceiver(fbLoginSuccessReceiver,
                new IntentFilter("FRIENDS_FACEBOOK_LOGIN_SUCCESS"));
        if (vkFriendsLoadedReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(vkFriendsLoadedReceiver);
        }
        // Counterpart of the broadcast that loadVkFriends sends once it has refilled vkFriends;
        // rebuildItems lets the adapter reflect the new list.
        vkFriendsLoadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (friendsAdapter != null) {
                    friendsAdapter.rebuildItems();
                }
            }
        };
        LocalBroadcastManager.getInstance(activity).registerReceiver(vkFriendsLoadedReceiver,
                new IntentFilter("FRIENDS_VK_FRIENDS_LOADED"));

        if (vkLoginSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(vkLoginSuccessReceiver);
        }
        //  User successfully logged into VK
        vkLoginSuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A successful login means a token now exists, so reloading both swaps the login
                // frame for the list and fetches the friends.
                loadVkFriends();
            }
        };

        LocalBroadcastManager.getInstance(activity).registerReceiver(vkLoginSuccessReceiver,
                new IntentFilter("FRIENDS_VK_LOGIN_SUCCESS"));

        if (vkLoginFailedReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(vkLoginFailedReceiver);
        }

        // After a failed VK login, shows a long snackbar whose action retries login with only the
        // friends scope, fewer than the five scopes requested by the login button.
        vkLoginFailedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final Snackbar sbar = Snackbar.make(recyclerViewFriends, getResources().getString(R.string.loginToWatch), Snackbar.LENGTH_LONG)
                        .setAction(getResources().getString(R.string.enterWithVK), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VKSdk.login(getActivity(), "friends");
                            }
                        });
                sbar.show();
            }
        };

        LocalBroadcastManager.getInstance(activity).registerReceiver(vkLoginFailedReceiver,
                new IntentFilter("FRIENDS_VK_LOGIN_FAILED"));

        if (fbLoginFailedReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(fbLoginFailedReceiver);
        }

        // Shows the same long snackbar prompt as the VK failure case, labelled for Facebook.
        fbLoginFailedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final Snackbar sbar = Snackbar.make(recyclerViewFriends, getResources().getString(R.string.loginToWatch), Snackbar.LENGTH_LONG)
                        .setAction(getResources().getString(R.string.enterWithFacebook), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                sbar.show();
            }
        };

        LocalBroadcastManager.getInstance(activity).registerReceiver(fbLoginFailedReceiver,
                new IntentFilter("FRIENDS_FACEBOOK_LOGIN_FAILED"));

        // The spinner is cleared straight after the request starts. executeWithListener returns
        // before the response arrives, so the list updates later through the loaded broadcast.
        swipeRefreshFriends.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVkFriends();
                swipeRefreshFriends.setRefreshing(false);
            }
        });
        return view;
    }

    @OnClick(R.id.clickableLogin)
    protected void clickableLoginClick() {
        // The login area and the button share one behaviour: log in when no token exists,
        // otherwise confirm logout.
        buttonVkLoginClick();
    }

    @OnClick(R.id.buttonVkLogin)
    protected void buttonVkLoginClick() {
        // When VKSdk.getAccessToken() is null, the VK login is made with five scopes. Otherwise the user must
        // confirm in a dialog before VKSdk.logout() runs.
        if (VKSdk.getAccessToken() == null) {
            VKSdk.login(getActivity(), "friends", "messages", "notes", "wall", "photos");
        } else {
            String vkWantExit = getResources().getString(R.string.vkWantExit);
            String vkWantWait = getResources().getString(R.string.vkWantWait);
            String vkMessageExit = getResources().getString(R.string.vkMessageExit);
            AlertDialog.Builder builder;
            // The themed constructor exists only from API 14, so older devices fall back to the
            // default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }

            builder.setMessage(vkMessageExit)
                    .setCancelable(true)
                    .setPositiveButton(vkWantExit, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only the positive button logs out; the negative button and
                            // cancelling just dismiss the dialog.
                            VKSdk.logout();
                        }
                    })
                    .setNegativeButton(vkWantWait, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading on every start refreshes both the login frame's visibility and the list, so
        // returning to the fragment after login or logout shows the current state.
        loadVkFriends();
    }

    @Override
    public void onDestroyView() {
        // LocalBroadcastManager.getInstance returns one process-wide instance whatever context is
        // given, so the application context reaches receivers that were registered through the
        // activity.
        Context appContext = HoroscopeApplication.getAppContext();
        if (appContext != null) {
            if (fbLoginSuccessReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(fbLoginSuccessReceiver);
                // Nulling each field lets a later onCreateView skip its unregister step and keeps
                // a second onDestroyView from unregistering twice.
                fbLoginSuccessReceiver = null;
            }
            if (fbLoginFailedReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(fbLoginFailedReceiver);
                fbLoginFailedReceiver = null;
            }
            if (fbFriendsLoadedReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(fbFriendsLoadedReceiver);
                fbFriendsLoadedReceiver = null;
            }
            if (vkLoginSuccessReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(vkLoginSuccessReceiver);
                vkLoginSuccessReceiver = null;
            }
            if (vkLoginFailedReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(vkLoginFailedReceiver);
                vkLoginFailedReceiver = null;
            }
            if (vkFriendsLoadedReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(vkFriendsLoadedReceiver);
                vkFriendsLoadedReceiver = null;
            }
            if (facebookFriends != null) {
                // Only the Facebook list is cleared here; vkFriends is cleared by the next
                // loadVkFriends call.
                facebookFriends.clear();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void loadVkFriends() {
        // The list is emptied before the token check, so without a token it ends up empty. The
        // adapter is not told until a loaded broadcast arrives.
        vkFriends.clear();
        //Check vk token
        VKAccessToken accessToken = VKAccessToken.currentToken();
        // With no token, show the login frame and hide the friends container. With a token, do the
        // reverse and then request the friends.
        if (accessToken == null) {
            loginFrame.setVisibility(View.VISIBLE);
            parentContainer.setVisibility(View.GONE);
        } else {
            loginFrame.setVisibility(View.GONE);
            parentContainer.setVisibility(View.VISIBLE);
        }
        if (accessToken != null) {
            //Load friends
            VKRequest vkRequest = VKApi.friends().get(VKParameters.from("fields", "bdate,name,photo_200"));
            // The fields parameter asks VK to include bdate, name and photo_200 for each friend.
            // The listener runs when the request finishes, so nothing here blocks.
            vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    super.onComplete(response);
                    String body = response.responseString;
                    JSONObject jsonObject = response.json;
                    try {
                        // A body missing the response object, count or items array throws
                        // JSONException, which is only printed: no friends are added and no
                        // broadcast is sent.
                        JSONObject responseObject = jsonObject.getJSONObject("response");
                        int count = responseObject.getInt("count");
                        JSONArray items = responseObject.getJSONArray("items");
                        int length = items.length();
                        // One Gson instance turns each item's JSON text into a VkFriend.
                        Gson gson = new Gson();
                        ResponseContainer container = new ResponseContainer();
                        container.setFriends(vkFriends);
                        // Cleared again here, so a response to an overlapping load replaces the
                        // friends an earlier response added instead of appending to them.
                        vkFriends.clear();
                        for (int i = 0; i < length; i++) {
                            String jsonItem = items.getJSONObject(i).toString();
                            VkFriend vkFriend = gson.fromJson(jsonItem, VkFriend.class);
                            DateFormat format = new SimpleDateFormat("dd.MM");
                            DateFormat yarFormat = new SimpleDateFormat("dd.MM.yyyy");
                            // Null or empty birthdays are kept as they are; all others are
                            // normalised.
                            if (vkFriend.getBirthday() != null && vkFriend.getBirthday().length() > 0) {
                                // Birth date with year first, then without year
                                try {
                                    // A full date such as 05.03.1990 parses with dd.MM.yyyy and is
                                    // rewritten month-first as 03/05/1990.
                                    Date date = yarFormat.parse(vkFriend.getBirthday());
                                    DateFormat monthYearFormat = new SimpleDateFormat("MM/dd/yyyy");
                                    vkFriend.setBirthday(monthYearFormat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    // A date without a year, such as 05.03, fails the first
                                    // pattern and is rewritten here as 03/05. Anything that
                                    // matches neither pattern ends with its birthday set to null.
                                    try {
                                        DateFormat monthFormat = new SimpleDateFormat("MM/dd");
                                        vkFriend.setBirthday(monthFormat.format(format.parse(vkFriend.getBirthday())));
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                        vkFriend.setBirthday(null);
                                    }
                                }
                            }
                            // Every item is added, including those whose birthday was nulled.
                            vkFriends.add(vkFriend);
                        }
                        // The broadcast is sent after the loop, so receivers see the complete
                        // list; vkFriendsLoadedReceiver in this fragment responds by rebuilding
                        // the adapter.
                        EventsManager.sendBroadcastAction(getContext(),
                                "FRIENDS_VK_FRIENDS_LOADED");
                        container.setUserId((long) length);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Failed attempts and errors only defer to the base listener, so the list stays as
                // it was cleared at the start of loadVkFriends.
                @Override
                public void attemptFailed(VKRequest request, int itemsCount, int requestType) {
                    super.attemptFailed(request, itemsCount, requestType);
                }

                @Override
                public void onError(VKError error) {
                    super.onError(error);
                }
            });
        }
    }
}
