/*
 * Shows a friend's zodiac sign and the day's reading for that sign. onCreate reads the friend's
 * name and birthday from the launching intent and turns the birthday into a sign index with
 * calculateSignIndex. loadHoroscope then uses that one index for the icon, the localized sign name
 * and a single Firebase read under the locale key, the sign's display name and "daily". The read's
 * callback fills the details text with each section that is set and not marked "free", or shows an
 * error string when the node is empty or the read is cancelled. The views must be bound before
 * loadHoroscope runs, because it writes to them straight away.
 */
package com.jalmevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.core.remote.ZodiacSign;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FriendsHoroscopeActivity extends LocalizedActivity {
    /**
     * The same position is used for the 12-entry icon array, the horoscopeSigns string array and
     * ZodiacSign.fromIndex. It is 0 when the birthday can't be parsed.
     */
    private int signIndex;
    private String friendName;
    private String friendBirthday;
    @BindView(R.id.previewSignDetails) protected ImageView previewSignDetails;
    @BindView(R.id.previewSignDetailsTitle) protected TextView previewSignDetailsTitle;
    @BindView(R.id.previewSignDetailsDetails) protected TextView previewSignDetailsDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set on the window before super.onCreate and setContentView build the
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_details_sign);
        // Binding has to happen before loadHoroscope, which writes to the bound views at once.
        ButterKnife.bind(this);
        setNavigationIconRes(R.drawable.back_button_white_xml);
        Intent intent = getIntent();
        friendName = intent.getStringExtra("INTENT_FRIEND_NAME");
        // calculateSignIndex reads this text in MM/dd/yyyy or MM/dd form.
        friendBirthday = intent.getStringExtra("INTENT_FRIEND_BIRTHDAY");
        setTitle(friendName);
        signIndex = calculateSignIndex(friendBirthday);
        loadHoroscope();
    }


    @Override
    public void finish() {
        super.finish();
    }

    private void loadHoroscope() {
        // The order must match the sign indexes: entry i is drawn for the sign whose index is i,
        // the same i that picks names[i] and ZodiacSign.fromIndex(i).
        int[] signsIcons = {
                R.drawable.ic_oven,
                R.drawable.ic_taurus,
                R.drawable.ic_gemini,
                R.drawable.ic_cancer,
                R.drawable.ic_lion,
                R.drawable.ic_virgo,
                R.drawable.ic_libra,
                R.drawable.ic_scorpio,
                R.drawable.ic_sagitarius,
                R.drawable.ic_capricorn,
                R.drawable.ic_aquarius,
                R.drawable.ic_pisces
        };
        previewSignDetails.setImageResource(signsIcons[signIndex]);
        String[] names = getResources().getStringArray(R.array.horoscopeSigns);
        previewSignDetailsTitle.setText(names[signIndex]);
        // addListenerForSingleValueEvent delivers one result and then drops the listener, so the
        // text does not follow later changes to the data.
        FirebaseDatabase.getInstance().getReference()
                .child(SignDescription.getLocaleKey())
                .child(ZodiacSign.fromIndex(signIndex).getDisplayName())
                .child("daily").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                HoroskopeDTO horoskopeDTO = dataSnapshot.getValue(HoroskopeDTO.class);
                // The text is cleared first because the sections below are appended rather than
                // set.
                previewSignDetailsDetails.setText("");
                if(horoskopeDTO != null) {

                    // Every field goes through Decoder.decodeBase64OrEmpty before the checks below,
                    // so the null and "free" tests apply to its results.
                    horoskopeDTO.setCommonHoroskope(Decoder.decodeBase64OrEmpty(horoskopeDTO.getCommonHoroskope()));
                    horoskopeDTO.setLoveHoroskope(Decoder.decodeBase64OrEmpty(horoskopeDTO.getLoveHoroskope()));
                    horoskopeDTO.setPersonalHoroskope(Decoder.decodeBase64OrEmpty(horoskopeDTO.getPersonalHoroskope()));
                    horoskopeDTO.setHealthHoroskope(Decoder.decodeBase64OrEmpty(horoskopeDTO.getHealthHoroskope()));
                    horoskopeDTO.setWorkHoroskope(Decoder.decodeBase64OrEmpty(horoskopeDTO.getWorkHoroskope()));

                    // Each section is shown only when it is not null and not the literal "free".
                    // The first four are each followed by a blank line and the last by a single
                    // newline. For example, common "A", love "free" and work "B", with the others
                    // null, give "A\n\nB\n".
                    if(horoskopeDTO.getCommonHoroskope() != null && !horoskopeDTO.getCommonHoroskope().equals("free"))
                        previewSignDetailsDetails.append(horoskopeDTO.getCommonHoroskope() + "\n\n");

                    if(horoskopeDTO.getLoveHoroskope() != null && !horoskopeDTO.getLoveHoroskope().equals("free"))
                        previewSignDetailsDetails.append(horoskopeDTO.getLoveHoroskope() + "\n\n");

                    if(horoskopeDTO.getPersonalHoroskope() != null && !horoskopeDTO.getPersonalHoroskope().equals("free"))
                        previewSignDetailsDetails.append(horoskopeDTO.getPersonalHoroskope() + "\n\n");

                    if(horoskopeDTO.getHealthHoroskope() != null && !horoskopeDTO.getHealthHoroskope().equals("free"))
                        previewSignDetailsDetails.append(horoskopeDTO.getHealthHoroskope() + "\n\n");

                    if(horoskopeDTO.getWorkHoroskope() != null && !horoskopeDTO.getWorkHoroskope().equals("free"))
                        previewSignDetailsDetails.append(horoskopeDTO.getWorkHoroskope() + "\n");

                } else {
                    // When nothing is stored at the path the value maps to a null DTO, which shows
                    // the same error as a cancelled read.
                    previewSignDetailsDetails.setText(getResources().getString(R.string.error_present_scope));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                previewSignDetailsDetails.setText(getResources().getString(R.string.error_present_scope));
            }
        });

    }

    /**
     * Static, so it can be called without an activity. The full date is tried first and month/day
     * second. For example, "03/21/1990" parses with the first pattern, while "03/21" fails it and
     * parses with the second, with the year defaulting to 1970. Text that fits neither pattern
     * prints its trace and gives index 0.
     */
    public static int calculateSignIndex(String friendBirthday) {
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(friendBirthday));
        } catch (ParseException e) {
            // Birthday may be stored without a year
            format = new SimpleDateFormat("MM/dd");
            try {
                cal.setTime(format.parse(friendBirthday));
            } catch (ParseException e1) {
                e1.printStackTrace();
                return 0;
            }
        }
        // ZodiacSign.fromDate maps the parsed calendar to a sign, and getIndex gives the position
        // that loadHoroscope uses for every lookup.
        return ZodiacSign.fromDate(cal).getIndex();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
