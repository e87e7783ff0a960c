/*
 * Shows one horoscope entry on a TV screen, using the image, sign and type extras of the hosting
 * activity's intent. onCreateView inflates the layout and keeps the icon, title and text views.
 * onActivityCreated runs after it: it sets a leanback background loaded by Glide from the image,
 * shows the sign's icon with the type as title, and reads the sign's daily horoscope once from
 * Firebase. When that read returns, the stored text for the chosen type is passed through Decoder
 * and shown.
 */
package com.jalmevik.ui.fragment;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.app.BackgroundManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.core.remote.ZodiacSign;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.ui.util.DetailsModelTV;

public class SpecificationTVFragment extends Fragment {
        private static final String TAG = "SpecificationTVFragment";

        /**
         * Holds the three intent extras; it is built only when all of them are present.
         */
        private DetailsModelTV detailsModel;

        private BackgroundManager backgroundManager;
        private Drawable backgroundDrawable;
        private DisplayMetrics displayMetrics;
        /**
         * Created along with the fragment, so it posts to the message loop of the thread that
         * constructed it.
         */
        private final Handler handler = new Handler();

        private ImageView previewImage;
        private TextView titleView;
        private TextView detailsView;


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            Log.i(TAG, "onCreate");
            super.onActivityCreated(savedInstanceState);

            // If any of the image, sign or type extras is missing, the method returns early. The
            // views stay empty and no background is set. A sign that matches no entry of
            // horoscopeSigns also returns, once the background is set.
            String image= getActivity().getIntent().getStringExtra("image");
            if(image==null) return;
            String sign= getActivity().getIntent().getStringExtra("sign");
            if(sign==null) return;

            String horoscopeType= getActivity().getIntent().getStringExtra("type");
            if(horoscopeType==null) return;

            detailsModel= new DetailsModelTV(sign,horoscopeType,image);

            // Must run before the Glide load, which uses backgroundDrawable as its placeholder and
            // backgroundManager when the image arrives.
            setupBackground();

            Glide.with(HoroscopeApplication.getAppContext())
                    .asDrawable()
                    .load(detailsModel.getImage())
                    .apply(new RequestOptions()
                            .placeholder(backgroundDrawable)
                            .centerCrop()
                    ).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull final Drawable resource,
                              @Nullable Transition<? super Drawable> glideAnimation) {
                    // Sets the background on a later pass of the handler's message loop instead of
                    // directly inside the Glide callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            backgroundManager.setDrawable(resource);
                        }
                    });
                }
            });



            // Icons in the same order as the horoscopeSigns resource. Entry i of both must name
            // the same sign, because signIndex picks from both and is also passed to
            // ZodiacSign.fromIndex.
            final int[] imageArray=new int[12];
            imageArray[0]=R.drawable.ic_oven;
            imageArray[1]=R.drawable.ic_taurus;
            imageArray[2]=R.drawable.ic_gemini;
            imageArray[3]=R.drawable.ic_cancer;
            imageArray[4]=R.drawable.ic_lion;
            imageArray[5]=R.drawable.ic_virgo;
            imageArray[6]=R.drawable.ic_libra;
            imageArray[7]=R.drawable.ic_scorpio;
            imageArray[8]=R.drawable.ic_sagitarius;
            imageArray[9]=R.drawable.ic_capricorn;
            imageArray[10]=R.drawable.ic_aquarius;
            imageArray[11]=R.drawable.ic_pisces;
            String [] signArray= Phoenix.getInstance().getContext().getResources().getStringArray(R.array.horoscopeSigns);
            // stays at the array length when the sign is not found, which has no icon or text
            int signIndex=signArray.length;
            for(int i=0;i<signArray.length;i++)
            {
                if(signArray[i].equals(detailsModel.getSign())){ signIndex=i;break;}
            }
            if(signIndex==signArray.length) return;

            previewImage.setImageResource(imageArray[signIndex]);
            titleView.setText(detailsModel.getHoroscopeType());

            String [] shareArray= Phoenix.getInstance().getContext().getResources().getStringArray(R.array.share_array);
            // stays at the array length when the type is not found, so no text is shown
            int shareType=shareArray.length;
            for(int i=0;i<shareArray.length;i++)
            {
                if(shareArray[i].equals(detailsModel.getHoroscopeType())){ shareType=i;break;}
            }
            // Final copy so that the anonymous listener can read the index; shareType itself is
            // reassigned in the loop.
            final int sType=shareType;

            DatabaseReference mainReference = FirebaseDatabase.getInstance().getReference();


            // The path is the locale key, then the sign's display name, then "daily". For example,
            // signIndex 1 reads the daily node under ZodiacSign.fromIndex(1).
            DatabaseReference databaseReference = mainReference
                    .child(SignDescription.getLocaleKey())
                    .child(ZodiacSign.fromIndex(signIndex).getDisplayName())
                    .child("daily");

            // Reads the node once. onCancelled does nothing, so a failed read leaves the text view
            // empty.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Null when nothing is stored at the path, in which case the text stays empty.
                    HoroskopeDTO horoskopeDTO = dataSnapshot.getValue(HoroskopeDTO.class);

                    if(horoskopeDTO!=null){
                        // The share_array position picks the field: 0 common, 1 health, 2 love, 3
                        // personal, 4 work. A type that was not found, or one past 4, matches no
                        // case and shows no text.
                        switch(sType) {
                            case 0: detailsView.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getCommonHoroskope()));break;
                            case 1: detailsView.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getHealthHoroskope()));break;
                            case 2: detailsView.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getLoveHoroskope()));break;
                            case 3: detailsView.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getPersonalHoroskope()));break;
                            case 4: detailsView.setText(Decoder.decodeBase64OrEmpty(horoskopeDTO.getWorkHoroskope()));break;
                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onActivityCreated, so these views are ready when the extras are applied.
        View rootView=inflater.inflate(R.layout.fragment_details_tv, container, false);
        previewImage=rootView.findViewById(R.id.previewSignDetails);
        detailsView=rootView.findViewById(R.id.previewSignDetailsDetails);
        titleView=rootView.findViewById(R.id.previewSignDetailsTitle);

        return rootView;
    }

    /**
     * Attaches the BackgroundManager to the activity window and loads the default background used
     * as the Glide placeholder. It also fills displayMetrics from the default display.
     */
    private void setupBackground() {
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());

        backgroundDrawable = getResources().getDrawable(R.drawable.main_bckg);

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

}
