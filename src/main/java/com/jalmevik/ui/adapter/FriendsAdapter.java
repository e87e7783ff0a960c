/*
 * Shows a filterable list of friends from two sources: app-user entries built from FriendLoaded
 * objects and entries built from VkFriend objects, both wrapped as FriendsAdapterItem. setFilter
 * stores a search string and calls rebuildItems, which refills items from the two source lists,
 * keeps the names that contain the filter, reorders them and calls notifyDataSetChanged. The
 * RecyclerView callbacks read only items: getItemViewType picks the row layout from isInApp, and
 * onBindViewHolder fills app-user rows and makes those with a birthday open a friend horoscope
 * screen. The constructor leaves items empty, so nothing is shown until rebuildItems runs.
 */
package com.jalmevik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.social.FriendsAdapterItem;
import com.jalmevik.social.dto.VkFriend;
import com.jalmevik.social.fb.fbdata.FriendLoaded;
import com.jalmevik.ui.FriendsHoroscopeActivity;
import com.jalmevik.ui.adapter.support.FriendsHolder;
import com.jalmevik.ui.adapter.support.FriendsToInviteHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows currently shown; rebuildItems refills this list and may replace it with a new list
     * object when it reorders.
     */
    private List<FriendsAdapterItem> items;
    private List<FriendLoaded> appFriends;
    private List<VkFriend> vkFriends;
    private Context context;
    /**
     * Search text; rebuildItems lowercases it in place, so after a rebuild this field holds the
     * lowercased form.
     */
    private String filterText = "";
    /**
     * Set to the row count by rebuildItems; getItemCount does not read it and counts items
     * directly.
     */
    private int itemCount=0;

    public FriendsAdapter(Context context,List<FriendLoaded> appFriends,List<VkFriend> vkFriends){
        this.context=context;
        this.appFriends=appFriends;
        this.vkFriends=vkFriends;
        items=new ArrayList<>();
    }

    /**
     * Each call redoes the filter and the sort and refreshes the whole list, so calling it per
     * keystroke repeats all of that work each time.
     */
    public void setFilter(String str){
        filterText=str;
        rebuildItems();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context=parent.getContext();
        RecyclerView.ViewHolder viewHolder=null;
        // getItemViewType returns 0 for app users and 1 otherwise; 0 and 2 share the friend row
        // layout, and 1 gets the invite row.
        switch(viewType){
            case 0:
            case 2:
                viewHolder=FriendsHolder.create(LayoutInflater.from(context).inflate(R.layout.list_view_friends_item,parent,false));
                break;
            case 1:
                viewHolder=FriendsToInviteHolder.create(LayoutInflater.from(context).inflate(R.layout.list_view_friends_not_app,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only app-user rows are bound here; rows that are not app users get no binding in this
        // method.
        if(items.get(position).isInApp()) {
            FriendsHolder friendsHolder=(FriendsHolder)holder;
            final FriendsAdapterItem item=items.get(position);
            friendsHolder.loadAvatar(context,item.getPhotoUrl());
            friendsHolder.setName(item.getName());
            // A null or empty birthday shows a placeholder text and clears the listener, so a
            // recycled holder does not keep a click action from an earlier friend.
            if(item.getBirthday()==null||item.getBirthday().length()==0){
                friendsHolder.setBirthday(context.getResources().getString(R.string.yourFriendNotSetDateBorn));
                friendsHolder.setClickListener(null);
            }else {
                friendsHolder.setBirthday(item.getBirthday());
                friendsHolder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FriendsHoroscopeActivity.class);
                        // The stored context may not be an Activity, and starting an activity from
                        // a non-Activity context needs a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("INTENT_FRIEND_BIRTHDAY", item.getBirthday());
                        intent.putExtra("INTENT_FRIEND_NAME", item.getName());
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        int itemCount=0;
        if(items!=null) {
            itemCount+=items.size();
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position).isInApp()){
            return 0;
        }else {
            return 1;
        }
    }

    public void rebuildItems(){
        // With no app-friend list, the old rows are left as they are and no refresh is sent;
        // vkFriends is not read either.
        if(appFriends==null){
            itemCount=0;
        }else{
            items.clear();
            // A null filter adds every friend, app users first and then VK friends, each in source
            // order.
            if(filterText==null){
                for(int i=0;i<appFriends.size();i++){
                    items.add(FriendsAdapterItem.fromLoaded(appFriends.get(i)));
                }

                for(int i=0;i<vkFriends.size();i++){
                    items.add(FriendsAdapterItem.fromVkFriend(vkFriends.get(i)));
                }

            }else{
                for(FriendLoaded loaded:appFriends){
                    // Matching is a case-insensitive substring test on the display name, which for
                    // a VK friend is the first and last name joined by a space; e.g. the filter
                    // "An" becomes "an" and matches "Anna Berg" through "anna berg".
                    String containedStr=loaded.getName().toLowerCase();
                    filterText=filterText.toLowerCase();
                    if(containedStr.contains(filterText)){
                        items.add(FriendsAdapterItem.fromLoaded(loaded));
                    }
                }

                for(VkFriend friend:vkFriends){
                    String containedStr=friend.getFirstName()+" "+friend.getLastName();
                    containedStr=containedStr.toLowerCase();
                    filterText=filterText.toLowerCase();
                    if(containedStr.contains(filterText)){
                        items.add(FriendsAdapterItem.fromVkFriend(friend));
                    }
                }
            }

            // Order: friends with a birthday first, then app users, then the rest
            if(items.size()>1) {
                // Items with a non-null birthday come first, then the remaining app users, then
                // the rest, and each group keeps its earlier order; e.g. [A app user without
                // birthday, B with birthday, C neither] becomes [B, A, C]. A list of zero or one
                // item skips this step.
                List<FriendsAdapterItem> listA = new ArrayList<>();
                List<FriendsAdapterItem> listB = new ArrayList<>();
                List<FriendsAdapterItem> outList = new ArrayList<>();
                for (FriendsAdapterItem item : items) {
                    if (item.getBirthday() != null) {
                        listA.add(item);
                    }
                }

                for (FriendsAdapterItem item : listA) {
                    // remove deletes by equals, so each call takes out the first matching entry in
                    // items.
                    items.remove(item);
                }

                for (FriendsAdapterItem item : items) {
                    if (item.isInApp())
                        listB.add(item);
                }

                for (FriendsAdapterItem item : listB) {
                    items.remove(item);
                }

                outList.addAll(listA);
                outList.addAll(listB);
                outList.addAll(items);

                items.clear();
                items = outList;
            }


            itemCount=items.size();

            // A whole-list refresh is used because filtering can add, drop and reorder any row.
            notifyDataSetChanged();
        }
    }
}
