/*
 * Shows video entries read once from the Firebase Realtime Database under video/<language>, each
 * row with a title, a preview image and a like count. The constructor starts the load. The data
 * callback then replaces the list and calls notifyDataSetChanged, and RecyclerView binds the rows
 * from that list. Tapping a row opens YouTubeActivity with the entry's link. The like button posts
 * a like through VideoItemDTO.putLike and then reloads the whole list, so the count shown comes
 * from the database.
 */
package com.jalmevik.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.content.VideoItemDTO;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.ui.YouTubeActivity;
import com.jalmevik.ui.adapter.support.VideoItemHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoBlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used as the context for Glide, for toasts and for starting the player screen.
     */
    private Activity activity;
    /**
     * Spinner shown while the load runs; the data callback hides it.
     */
    private ProgressBar progressBar;
    /**
     * Rows shown by the adapter; each finished load replaces the whole list rather than changing
     * entries in place.
     */
    private List<VideoItemDTO> videoItems = new ArrayList<>();
    /**
     * Reference of the last query; each call to loadVideos overwrites it.
     */
    private DatabaseReference videoReference;


    /**
     * The load is asynchronous, so getItemCount returns 0 until the data callback swaps in the
     * loaded list.
     */
    public VideoBlogAdapter(Activity context, ProgressBar progressBar) {
        this.activity = context;
        this.progressBar = progressBar;
		loadVideos();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preview_video_item, null);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((VideoItemHolder)viewHolder).previewTitle.setText(String.valueOf(videoItems.get(position).getName()));
        // Glide loads the image address as a bitmap into the row's preview image, and the request
        // is tied to the activity's lifecycle.
        Glide.with(activity).asBitmap().load(String.valueOf(videoItems.get(position).getImage())).into(((VideoItemHolder)viewHolder).previewImage);


        // Both listeners read videoItems at the position given when the row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an Answers custom event before the video screen is started.
                Answers.getInstance().logCustom(new CustomEvent("video_blog").putCustomAttribute("video_blog", "open_video"));
                Intent intent = new Intent(activity, YouTubeActivity.class);
                // The entry's link is passed under the extra key "id".
                intent.putExtra("id", videoItems.get(position).getLink());
                activity.startActivity(intent);
            }
        });

        ((VideoItemHolder)viewHolder).button_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putLike gets the entry's id and calls back onLiked, and the adapter then reloads
                // every entry instead of updating one count.
                VideoItemDTO.putLike(activity, videoItems.get(position).getId(), new LikeListener() {
                    @Override
                    public void onLiked() {
                        if (viewHolder != null && ((VideoItemHolder) viewHolder).number_likes != null){
                            try {
                                // Any Throwable thrown while starting the reload is caught and
                                // dropped, so the rows already shown stay in place.
                                loadVideos();
                            } catch (Throwable lastException) {
                            }
                        }
                    }
                });
            }
        });

        ((VideoItemHolder)viewHolder).number_likes.setText(String.valueOf(videoItems.get(position).getLikes()));

    }


	/**
	 * The shown list stays until the data callback swaps in the loaded one. Language is read from
	 * LocaleManager on each call, so a reload follows a changed locale.
	 */
	private void loadVideos(){
        // Each call gets a fresh list, so a reload does not add to the entries of an earlier load.
        final List<VideoItemDTO> loadedItems = new ArrayList<>();
        videoReference = FirebaseDatabase.getInstance().getReference().child("video")
                .child(LocaleManager.getLanguage());
        // A single-value read: the callback runs once with the current data and does not follow
        // later changes.
        videoReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Hidden before the null check, so the spinner also goes away on the null path.
                progressBar.setVisibility(View.GONE);
                if (dataSnapshot == null) {
                    Toast.makeText(activity, activity.getString(R.string.database_error), Toast.LENGTH_SHORT).show();
                } else {
                    // Example: three children where one maps to null give a list of two entries,
                    // and getItemCount then returns 2.
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        if (child != null) {
                            // getValue maps the child's fields onto VideoItemDTO; a child with no
                            // value gives null and is skipped.
                            VideoItemDTO videoItemDTO = child.getValue(VideoItemDTO.class);
                            if (videoItemDTO != null) loadedItems.add(videoItemDTO);
                        }
                    }
                    // Only reached for a non-null snapshot. On the null path the shown list stays.
                    videoItems = loadedItems;
                    // Without this call RecyclerView would keep showing rows built from the old
                    // list.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The progress bar stays visible here, and the shown list stays as it was.
                Toast.makeText(VideoBlogAdapter.this.activity, VideoBlogAdapter.this.activity.getString(R.string.database_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Never null: the list starts empty and is only replaced by a loaded one.
        return videoItems.size();
    }


    /**
     * Callback passed to VideoItemDTO.putLike; onLiked is its only method.
     */
    public interface LikeListener {
        void onLiked();
    }
}
