/*
 * Shows the list with no adapter, makes one read of the database path locale key, sign display
 * name, "daily", and fills the list when the answer arrives. The sign comes from
 * ProfileManager.getValidSignId through ZodiacSign.fromIndex and the locale segment from
 * SignDescription, so both have to match the node names in the database. Each of the five Base64
 * sections is decoded and kept only if it has text, and a single error line takes over when
 * nothing is left or the read is cancelled.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.core.remote.ZodiacSign;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.adapter.PersonalPredictionsAdapter;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Today's predictions for the user's own sign, one row per section (general, love, family,
 * health, career), read from the same "daily" node as the horoscope screens.
 */
public class PersonalPredictionActivity extends LocalizedActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setTitle(R.string.daily_predictions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A single-value listener fires once and then detaches, so later changes to the node do
        // not refresh the screen.
        FirebaseDatabase.getInstance().getReference()
                .child(SignDescription.getLocaleKey())
                .child(ZodiacSign.fromIndex(ProfileManager.getValidSignId()).getDisplayName())
                .child("daily").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue returns null when the node does not exist, and that case falls through
                // to the error row.
                HoroskopeDTO dto = dataSnapshot.getValue(HoroskopeDTO.class);
                List<String> predictions = new ArrayList<>();
                if (dto != null) {
                    // This array fixes the row order as common, love, personal, health, work,
                    // which is not the order of PositionHoroscope's slots.
                    for (String section : new String[]{dto.getCommonHoroskope(), dto.getLoveHoroskope(),
                            dto.getPersonalHoroskope(), dto.getHealthHoroskope(), dto.getWorkHoroskope()}) {
                        // As on the other screens, an empty or "free" section is not shown.
                        String text = Decoder.decodeBase64OrEmpty(section);
                        if (!text.isEmpty() && !text.equals("free")) predictions.add(text);
                    }
                }
                // Example: if all five sections decode to "" or "free", the list shows the one
                // error string instead of staying blank.
                if (predictions.isEmpty()) predictions.add(getString(R.string.error_present_scope));
                recyclerView.setAdapter(new PersonalPredictionsAdapter(predictions));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one the database rules refuse, shows the same single
                // error row.
                recyclerView.setAdapter(new PersonalPredictionsAdapter(
                        Collections.singletonList(getString(R.string.error_present_scope))));
            }
        });
    }
}
