/*
 * Maps one video entry from Firebase Realtime Database: its id, link, like count, name, image and
 * a list of tokens that have liked it. putLike runs a transaction on video/<language>/<id>. The
 * transaction adds this device's token and one like unless the token is already listed. onComplete
 * then shows a done or error toast and, after a committed like, calls the listener.
 */
package com.jalmevik.core.content;

import android.content.Context;
import android.widget.Toast;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.util.PhoenixDeviceIdGenerator;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.ui.adapter.VideoBlogAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoItemDTO {
    private int id;
    private String link;
    private int likes;
    private String name;
    private String image;
    /**
     * Tokens of the devices that have liked this entry; putLike checks membership with contains, a
     * linear scan, and appends one token per like.
     */
    private List<String> id_list;

    /**
     * The empty public constructor lets mutableData.getValue(VideoItemDTO.class) build an instance
     * before it fills the stored fields.
     */
    public VideoItemDTO() {
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<String> getId_list() {
        return id_list;
    }

    public void setId_list(List<String> id_list) {
        this.id_list = id_list;
    }

    public static void putLike(final Context context, final int id, final VideoBlogAdapter.LikeListener likeListener) {

        FirebaseDatabase instance = FirebaseDatabase.getInstance();

        // The language from LocaleManager is part of the path, so the same id under another
        // language is a separate record with its own likes and tokens.
        instance.getReference().child("video").child(LocaleManager.getLanguage()).child(String.valueOf(id)).runTransaction(new Transaction.Handler() {
            @Override
            public com.google.firebase.database.Transaction.Result doTransaction(MutableData mutableData) {
                VideoItemDTO vi = mutableData.getValue(VideoItemDTO.class);
                // Null means no value is known at the path yet. Returning success unchanged writes
                // nothing, and if the server does hold a record, the database reruns this handler
                // with it.
                if (vi == null) {
                    return com.google.firebase.database.Transaction.success(mutableData);
                }

                // A record stored without id_list maps to a null list, so an empty one is made
                // before the contains check.
                if (vi.getId_list() == null) {
                    vi.setId_list(new ArrayList<String>());
                }

                String id_token = PhoenixDeviceIdGenerator.createDeviceUuid(Phoenix.getInstance().getContext()) + "2";
                // A token already in id_list aborts, so one token adds at most one like and the
                // transaction is not committed.
                if (vi.getId_list().contains(id_token)) {
                    return com.google.firebase.database.Transaction.abort();
                } else {
                    vi.getId_list().add(id_token);
                    vi.setLikes(vi.getLikes() + 1);
                    // Only the id_list and likes children are written, so the entry's link, name,
                    // image and id stay as stored.
                    mutableData.child("id_list").setValue(vi.getId_list());
                    mutableData.child("likes").setValue(vi.getLikes());
                }

                // The handler can run again when another client changes the record first. Each run
                // starts from the latest list and count, so concurrent likes are not lost.
                return com.google.firebase.database.Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

                // A like was stored only when the transaction committed onto an existing record; an
                // abort or a database error is not committed.
                if (committed && dataSnapshot.exists()) {
                    Toast.makeText(context, context.getResources().getText(R.string.done), Toast.LENGTH_SHORT).show();
                    if (likeListener != null) {
                        likeListener.onLiked();
                    }
                } else {
                    Toast.makeText(context, context.getResources().getText(R.string.activity_error), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
