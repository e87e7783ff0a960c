/*
 * Shows how two zodiac signs match. Each side's sign index picks a title from the horoscopeSigns
 * array and, through refreshSigns, a remote record that showResult writes into the text views.
 * Both sides start at the profile's sign. Tapping either preview first registers a one-shot local
 * broadcast receiver for that side and then opens CompatibilitySignActivity; the receiver's reply
 * updates that side's index, title and result. signReceiverType records which side is waiting, so
 * the receiver can be registered again after the activity is recreated. Two native ad slots are
 * filled as their ads load.
 */
package com.jalmevik.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.FacebookAdManager;
import com.jalmevik.ads.wrappers.AdInsideHoroscopeWrapper;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.core.content.CompatibilityDTO;
import com.jalmevik.core.remote.ZodiacSign;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class CompatibilityActivity extends LocalizedActivity {

	@BindView(R.id.compatibility_preview_he)
	protected ImageView compatibilityPreviewHe;
	@BindView(R.id.compatibility_preview_she)
	protected ImageView compatibilityPreviewShe;
	@BindView(R.id.titleHeSign)
	protected TextView titleHeSign;
	@BindView(R.id.titleSheSign)
	protected TextView titleSheSign;
	@BindView(R.id.compatibilityMarried)
	protected TextView compatibilityMarried;
	@BindView(R.id.compatibilityInLove)
	protected TextView compatibilityInLove;
	@BindView(R.id.compatibilityDescription)
	protected TextView compatibilityDescription;
	@BindView(R.id.compatibilityType)
	protected TextView compatibilityType;
	@BindView(R.id.adContainer)
	protected ViewGroup adContainer;
    @BindView(R.id.adContainerInsideHoroscope)
    protected FrameLayout adContainerInsideHoroscope;

	/**
	 * The title reads signNames at this index and the database key reads ZodiacSign.fromIndex at
	 * the same index, so the two orderings have to agree.
	 */
	private int heSignIndex = 0;
	private int sheSignIndex = 0;
	private String[] signNames;
	/**
	 * At most one receiver is live, because each register method unregisters the previous one
	 * before creating its own.
	 */
	private BroadcastReceiver signReceiver = null;
	/**
	 * 0 while no pick is pending, 1 while the he side waits for a reply and 2 while the she side
	 * waits; it is saved along with the two indices.
	 */
	private int signReceiverType = 0;

    private OrderedAdManager orderedAdManager;
    private FacebookAdManager facebookAdManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LocalStorage.setContext(Phoenix.getInstance().getContext());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compability);
		ButterKnife.bind(this);
		signNames = getResources().getStringArray(R.array.horoscopeSigns);
		// Both sides begin on the profile's sign, so the first result shown is that sign paired
		// with itself.
		heSignIndex = ProfileManager.getSignId();
		sheSignIndex = ProfileManager.getSignId();
		titleSheSign.setText(signNames[sheSignIndex]);
		titleHeSign.setText(signNames[heSignIndex]);
		setNavigationIconRes(R.drawable.back_button_white_xml);
		setTitle(R.string.activity_compability);
		refreshSigns();

        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
        // adContainer is made visible only when this ad arrives; a failure only prints a line.
        orderedAdManager.loadNative(5, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd factoryAd) {
                adContainer.setVisibility(View.VISIBLE);
                factoryAd.wrap(new AdViewWrapper(adContainer));
            }

            @Override
            public void onAdShown(FactoryAd factoryAd) {

            }

            @Override
            public void onAdFailed(FactoryAd factoryAd) {
                System.out.println("failed load");
            }
        });

        facebookAdManager = (FacebookAdManager) AdHelper.createAdManager("facebook");
        // This ad is wrapped into adContainerInsideHoroscope without any visibility change, and
        // its failure is ignored.
        facebookAdManager.loadNative(6, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd factoryAd) {
                factoryAd.wrap(new AdInsideHoroscopeWrapper(adContainerInsideHoroscope));
            }

            @Override
            public void onAdShown(FactoryAd factoryAd) {

            }

            @Override
            public void onAdFailed(FactoryAd factoryAd) {

            }
        });
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt("PARAM_SAVED_HE", heSignIndex);
			outState.putInt("PARAM_SAVED_SHE", sheSignIndex);
			outState.putInt("PARAM_SAVED_RECEIVER_TYPE", signReceiverType);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// All three keys are always written on save, so the -1 defaults only apply when a key
			// is absent from the bundle.
			int temp = savedInstanceState.getInt("PARAM_SAVED_HE", -1);
			if (temp != -1) {
				heSignIndex = temp;
			}

			temp = savedInstanceState.getInt("PARAM_SAVED_SHE", -1);
			if (temp != -1) {
				sheSignIndex = temp;
			}

			// A pick that was pending at save time is awaited again: type 1 registers the he
			// receiver, type 2 the she receiver, and 0 matches neither case.
			temp = savedInstanceState.getInt("PARAM_SAVED_RECEIVER_TYPE", -1);
			if (temp != -1) {
				switch (temp) {
					case 1:
						registerHeSignReceiver();
						break;
					case 2:
						registerSheSignReceiver();
						break;
				}
			}

			// Titles and the result are rebuilt from the restored indices, which may differ from
			// the ones onCreate used.
			titleSheSign.setText(signNames[sheSignIndex]);
			titleHeSign.setText(signNames[heSignIndex]);
			refreshSigns();
		}
	}

	/**
	 * Reads the pair's result from <locale key>/compatibility/<he>_<she>, named by the signs'
	 * display names. A pair with no entry shows error_present_scope.
	 */
	protected void refreshSigns() {
		FirebaseDatabase.getInstance().getReference().child(SignDescription.getLocaleKey())
				.child("compatibility")
				.child(ZodiacSign.fromIndex(heSignIndex).getDisplayName() + "_" + ZodiacSign.fromIndex(sheSignIndex).getDisplayName())
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						showResult(dataSnapshot.getValue(CompatibilityDTO.class));
					}

					@Override
					public void onCancelled(DatabaseError databaseError) {
						showResult(null);
					}
				});
	}

	/**
	 * A null result, from a cancelled read or a pair with no data, blanks the type and both
	 * percentages. Otherwise a married value of 80 shows as 80%, and the type and description go
	 * through Decoder.decodeBase64OrEmpty.
	 */
	private void showResult(CompatibilityDTO result) {
		compatibilityType.setText(result != null ? Decoder.decodeBase64OrEmpty(result.getType()) : "");
		compatibilityMarried.setText(result != null ? result.getMarried() + "%" : "");
		compatibilityInLove.setText(result != null ? result.getInLove() + "%" : "");
		compatibilityDescription.setText(result != null ? Decoder.decodeBase64OrEmpty(result.getDescription()) : getString(R.string.error_present_scope));
	}

	protected void registerSheSignReceiver() {
		if (signReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
		}
		signReceiverType = 2;
		signReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The receiver unregisters itself before acting, so one reply is handled only
				// once. The type resets to 0 even for -1, the no-selection value, and -1 leaves
				// the index and the result unchanged.
				if (signReceiver != null) {
					LocalBroadcastManager.getInstance(CompatibilityActivity.this).unregisterReceiver(signReceiver);
					signReceiver = null;
				}
				int selectedSign = intent.getIntExtra("PARAM_COMPATIBILITY_SELECT_SIGN", -1);
				signReceiverType = 0;
				if (selectedSign != -1) {
					// For example, a selectedSign of 3 sets the she index to 3, retitles that side
					// and queries the new pair.
					sheSignIndex = selectedSign;
					titleSheSign.setText(signNames[sheSignIndex]);
					refreshSigns();
				}
			}
		};
		// The receiver listens for EVENT_COMPATIBILITY_SELECT_SIGN and reads the pick from the
		// PARAM_COMPATIBILITY_SELECT_SIGN extra.
		LocalBroadcastManager.getInstance(CompatibilityActivity.this).registerReceiver(signReceiver,               new IntentFilter(
				"EVENT_COMPATIBILITY_SELECT_SIGN"));
	}

	@OnClick(R.id.compatibility_preview_she)
	protected void clickCompatibilityPreviewShe() {
		Intent intent = new Intent(this, CompatibilitySignActivity.class);
		// The receiver is registered before the picker starts, so no reply can arrive while
		// nothing is listening; the current index travels as an extra.
		registerSheSignReceiver();
		intent.putExtra("PARAM_COMPATIBILITY_SELECT_SIGN", sheSignIndex);
		startActivity(intent);
	}

	/**
	 * Mirrors registerSheSignReceiver, but it marks type 1 and applies the reply to heSignIndex
	 * and the he title.
	 */
	protected void registerHeSignReceiver() {
		if (signReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
		}
		signReceiverType = 1;
		signReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (signReceiver != null) {
					LocalBroadcastManager.getInstance(CompatibilityActivity.this).unregisterReceiver(signReceiver);
					signReceiver = null;
				}
				int selectedSign = intent.getIntExtra("PARAM_COMPATIBILITY_SELECT_SIGN", -1);
				signReceiverType = 0;
				if (selectedSign != -1) {
					heSignIndex = selectedSign;
					titleHeSign.setText(signNames[heSignIndex]);
					refreshSigns();
				}
			}
		};
		LocalBroadcastManager.getInstance(CompatibilityActivity.this).registerReceiver(
				signReceiver,
				new IntentFilter("EVENT_COMPATIBILITY_SELECT_SIGN"));
	}

	@OnClick(R.id.compatibility_preview_he)
	protected void clickCompatibilityPreviewHe() {
		Intent intent = new Intent(this, CompatibilitySignActivity.class);
		registerHeSignReceiver();
		intent.putExtra("PARAM_COMPATIBILITY_SELECT_SIGN", heSignIndex);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's home item closes the screen; other items fall through to the base
			// class.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A receiver still waiting when the activity ends is unregistered here.
		if (signReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
		}
	}
}
