/*
 * Shows the daily Chinese horoscope for one sign, lets the user change the sign, and shares a
 * rendered picture of it. The sign comes first from the stored birthday, then from a deep link,
 * and later from the arrows, the date picker or a local broadcast sent back after the sign-picker
 * screen. Every path that changes currentSign ends in loadHoroscope. loadHoroscope fetches the
 * text from Firebase and fills the preview only if the reply is still for the current sign. The
 * share buttons draw the shown text onto a PNG in the cache directory. It is then sent through a
 * chooser, a given app package, or a Firebase upload followed by a VK share dialog that may first
 * require a VK login.
 */
package com.jalmevik.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.github.soltaro.phoenix.util.PhoenixIdGenerator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.FacebookAdManager;
import com.jalmevik.ads.wrappers.AdInsideHoroscopeWrapper;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.configcrow.PrefConfig;
import com.jalmevik.core.content.PutScopeDTO;
import com.jalmevik.core.remote.ChineseSign;
import com.jalmevik.crew.BitmapUtil;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ShareManager;
import com.jalmevik.ui.dagger.LocalizedActivity;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChineseHoroscopeActivity extends LocalizedActivity {

	@BindView(R.id.adContainerInsideHoroscope)
	protected FrameLayout adContainerInsideHoroscope;

	@BindView(R.id.horoscopeContent)
	protected TextView horoscopeContent;

	@BindView(R.id.previewSignDetails)
	protected ImageView previewSignDetails;

	@BindView(R.id.previewSignDetailsTitle)
	protected TextView previewSignDetailsTitle;

	/**
	 * The one shared piece of state: icon, title, share links and Firebase path are all looked up
	 * by its getIndex() or resource key.
	 */
	private ChineseSign currentSign;

	/**
	 * Localized sign names from R.array.chineseSigns, indexed the same way as signIconIds.
	 */
	private String[] signNames;
	/**
	 * Image waiting to be shared after a VK login; set only by shareToVk when there is no token
	 * yet, and read in onActivityResult.
	 */
	private File pendingShareFile;

	private OrderedAdManager orderedAdManager;
	private FacebookAdManager facebookAdManager;

	private BroadcastReceiver signReceiver = null;
	/**
	 * True while a sign-picker result is awaited; saved with the instance state so a recreated
	 * screen can listen again.
	 */
	private boolean receiverRegistered = false;

	@BindView(R.id.adContainer)
	protected FrameLayout adContainer;


	/**
	 * Twelve icons from rat to pig, indexed by currentSign.getIndex(), so this order must match
	 * the order of signNames.
	 */
	int[] signIconIds = new int[]{
			R.drawable.chinese_rat,
			R.drawable.chinese_ox,
			R.drawable.chinese_tiger,
			R.drawable.chinese_hare,
			R.drawable.chinese_dragon,
			R.drawable.chinese_snake,

			R.drawable.chinese_horse,
			R.drawable.chinese_goat,
			R.drawable.chinese_monk,
			R.drawable.chinese_cock,
			R.drawable.chinese_dog,
			R.drawable.chinese_pig
	};

	/**
	 * Parses the birthday, shows it as the subtitle in dd-MM-yyyy form, and picks the sign from
	 * the deprecated Date getters. Those give a zero-based month and the year minus 1900:
	 * 15.02.1990 becomes forYear(1, 90).
	 */
	private ChineseSign parseSignDate(SimpleDateFormat sdf, String birthday) throws ParseException {
		Date date = sdf.parse(birthday);
		String dateResult = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
		setSubTitle(dateResult);
		return ChineseSign.forYear( date.getMonth(), date.getYear());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fullscreen flags are set before super.onCreate and setContentView, ahead of the
		// window content being installed.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chinese_horoscope);
		ButterKnife.bind(this);

		setTitle(R.string.activity_chinese_title);
		setNavigationIconRes(R.drawable.back_button_white_xml_dark);
		signNames=getResources().getStringArray(R.array.chineseSigns);
		// LocalStorage needs a context before getBirthday can read the stored value.
		LocalStorage.setContext(this);
		String birthday= LocalStorage.getBirthday();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

		try {
			currentSign= parseSignDate(sdf, birthday);
		} catch (ParseException e) {
			// An unparseable birthday falls back to the rat.
			currentSign = ChineseSign.RAT;
		}
		// For a deep link, only the text after the last '/' is used. The index page opens the sign
		// picker instead of choosing a sign, once: not again when the screen is recreated.
		Uri url=getIntent().getData();
		if(url!=null){
			String [] components= url.toString().split("/");
			String path=components[components.length-1];
			if(!path.equals(ShareManager.INDEX_PAGE))
			{

				// This local array shadows the field. The loop takes the first name contained in
				// the lowercased path, and its position i in ShareManager.chineseSignNames is what
				// is passed to fromIndex. A path matching no name keeps the birthday sign.
				String[] signNames = ShareManager.chineseSignNames;
				int i=0;
				for (String signName : signNames) {
					if (path.toLowerCase(Locale.US).contains(signName.toLowerCase(Locale.US))) {
						currentSign = ChineseSign.fromIndex(i);
						break;
					}
					i++;

				}
			}
			else if (savedInstanceState == null) {

				openSignSelection();
			}
		}
		// This load may race with the one that onRestoreInstanceState starts; the sign check in
		// loadHoroscope drops the stale reply.
		loadHoroscope();
		orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");


		// The bottom container is only made visible once a native ad has loaded, and it stays as
		// laid out if loading fails.
		orderedAdManager.loadNative(5, new NativeHelper() {
			@Override
			public void onAdLoaded(FactoryAd ad) {

				adContainer.setVisibility(View.VISIBLE);
				ad.wrap(new AdViewWrapper(adContainer));
			}

			@Override
			public void onAdShown(FactoryAd ad) {

			}

			@Override
			public void onAdFailed(FactoryAd ad) {

			}
		});
		facebookAdManager = (FacebookAdManager) AdHelper.createAdManager("facebook");
		// This ad fills the slot inside the horoscope text and does not change that container's
		// visibility.
		facebookAdManager.loadNative(6, new NativeHelper() {
			@Override
			public void onAdLoaded(FactoryAd ad) {

				ad.wrap(new AdInsideHoroscopeWrapper(adContainerInsideHoroscope));
			}

			@Override
			public void onAdShown(FactoryAd ad) {

			}

			@Override
			public void onAdFailed(FactoryAd ad) {

			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle saveInstanceState) {
		super.onSaveInstanceState(saveInstanceState);
		// Stores the sign index and whether a picker result is pending, which
		// onRestoreInstanceState reads back.
		if (saveInstanceState != null) {
			saveInstanceState.putInt("PARAM_SIGN_ID", currentSign.getIndex());
			saveInstanceState.putBoolean("PARAM_RECEIVER_LAUNCHED", receiverRegistered);
		}
	}

	private Uri createShareUri() {
		File shareFile = renderShareImage();
		if (shareFile == null) {
			return null;
		}
		// The authority string has to match a FileProvider declared in the app manifest, or
		// getUriForFile throws.
		return FileProvider.getUriForFile(this, "com.horoscop.zodiac.signs.fileprovider", shareFile);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters a receiver still waiting for a picker result, so a destroyed screen receives
		// no broadcasts. onRestoreInstanceState registers a new one if needed.
		if (signReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle aSavedInstanceState) {
		super.onRestoreInstanceState(aSavedInstanceState);
		if (aSavedInstanceState != null) {
			// The old instance's receiver was removed in onDestroy, so a selection still pending
			// is listened for again here.
			if (aSavedInstanceState.getBoolean("PARAM_RECEIVER_LAUNCHED")) {
				registerSignReceiver();
			}
			currentSign = ChineseSign.fromIndex(aSavedInstanceState.getInt("PARAM_SIGN_ID"));
			loadHoroscope();
		}
	}

	@OnClick(R.id.chooseSignButton)
	protected void openSignSelection() {
		// The receiver is registered before the picker starts, so its reply broadcast cannot
		// arrive while nobody listens.
		registerSignReceiver();
		Intent intent = new Intent(this, ChineseSelectSignActivity.class);
		intent.putExtra("PARAM_CHINESE_SELECT_SIGN", currentSign);
		startActivity(intent);
	}

	@OnClick(R.id.buttonShare)
	protected void clickShareButton() {
		// A null URI means rendering or writing the image failed and a toast was already shown, so
		// nothing is shared.
		Uri imageUrl = createShareUri();
		if(imageUrl!=null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
			shareIntent.setType("image/png");
			// Each share button logs the same share_init event and differs only in the attribute
			// value naming the channel.
			Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("chinese", "other"));
			startActivity(Intent.createChooser(shareIntent, getString(R.string.nav_share)));
		}
	}

	@OnClick(R.id.buttonShareFb)
	public void clickFbShare(){
		Uri imageUrl = createShareUri();
		if(imageUrl!=null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
			shareIntent.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinksAlt[currentSign.getIndex()]);
			shareIntent.setType("image/png");
			Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("chinese", "facebook"));
			// The image URI is handed to BitmapUtil.shareToPackage together with the target
			// package name.
			BitmapUtil.shareToPackage(this, "com.facebook.katana", imageUrl);
		}
	}

	@OnClick(R.id.buttonShareWs)
	public void clickWsShare(){
		Uri imageUrl = createShareUri();
		if(imageUrl!=null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
			shareIntent.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinksAlt[currentSign.getIndex()]);
			shareIntent.setType("image/png");
			Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("chinese", "whatsapp"));
			BitmapUtil.shareToPackage(this, "com.whatsapp", imageUrl);
		}
	}

	@OnClick(R.id.buttonShareVk)
	public void clickVkShare(){
		// The VK path works on the File itself, because uploadShareImage both uploads it and
		// decodes it again for the dialog.
		File shareFile=renderShareImage();
		if(shareFile!=null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri imageUrl = Uri.fromFile(shareFile);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
			shareIntent.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinksAlt[currentSign.getIndex()]);
			shareIntent.setType("image/png");
			Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("chinese", "vk"));
			shareToVk(shareFile);
		}
	}

	/**
	 * Builds the share card on a canvas the size of the background. The sign icon, scaled to 70%,
	 * sits 10% of the width from the right edge and 10% of the height from the top. Title,
	 * subtitle and body start 5% from the left.
	 */
	private File renderShareImage() {
		Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.share_background);
		Bitmap zodiacSignSource = BitmapFactory.decodeResource(getResources(), signIconIds[currentSign.getIndex()]);
		Bitmap zodiacSign = Bitmap.createScaledBitmap(zodiacSignSource,
				BitmapUtil.percentOfWidth(zodiacSignSource, 70),
				BitmapUtil.percentOfHeight(zodiacSignSource, 70),
				true
		);
		// The unscaled source is no longer needed once the 70% copy exists.
		zodiacSignSource.recycle();

		Bitmap canvasBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(canvasBitmap);
		Typeface semibold = Typeface.createFromAsset(getAssets(), "NotoSans-BoldItalic.ttf");
		Typeface regular = Typeface.createFromAsset(getAssets(), "NotoSans-Italic.ttf");
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(background, new Matrix(), paint);

		// zodiac sign
		canvas.drawBitmap(zodiacSign, canvasBitmap.getWidth() - zodiacSign.getWidth() -
				BitmapUtil.percentOfWidth(canvasBitmap, 10), BitmapUtil.percentOfHeight(canvasBitmap, 10), paint);
		// The background has been drawn onto canvasBitmap, so its own pixels can be released.
		background.recycle();
		// Title horoscope
		Paint txtPaint = new Paint();
		int titleSizePx=getResources().getDimensionPixelSize(R.dimen.horoscopeTitleSizeShare);
		txtPaint.setTextSize(titleSizePx);
		txtPaint.setColor(Color.WHITE);
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setAntiAlias(true);
		txtPaint.setTextAlign(Paint.Align.LEFT);
		txtPaint.setTypeface(semibold);

		// Baselines stack from 32% of the height. With a height of 1000 and titleSizePx 40, the
		// title sits at 320, the subtitle at 320+40+10=370, and the body starts at 320+80=400.
		canvas.drawText(
				signNames[currentSign.getIndex()],
				BitmapUtil.percentOfWidth(canvasBitmap, 5),
				BitmapUtil.percentOfHeight(canvasBitmap, 32),
				txtPaint
		);

		// Subtitle horoscope
		txtPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.horoscopeSubtitleSizeShare));
		txtPaint.setTextAlign(Paint.Align.LEFT);
		txtPaint.setTypeface(semibold);

		canvas.drawText(
				getString(R.string.chinessHoroscope),
				BitmapUtil.percentOfWidth(canvasBitmap, 5),
				BitmapUtil.percentOfHeight(canvasBitmap, 32) + titleSizePx + titleSizePx / 4,
				txtPaint
		);

		TextPaint textPaint = new TextPaint(txtPaint);
		textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.horoscopeBodySizeShare));
		textPaint.setTypeface(regular);

		// The body text is whatever the screen currently shows, so a share made before loading
		// finishes carries the earlier text.
		BitmapUtil.drawTruncatedText(
				canvas,
				textPaint,
				BitmapUtil.percentOfWidth(canvasBitmap, 5),
				BitmapUtil.percentOfHeight(canvasBitmap, 32) + titleSizePx + titleSizePx, // titleheight + margin
				BitmapUtil.percentOfWidth(canvasBitmap, 53),
				BitmapUtil.percentOfHeight(canvasBitmap, 86),
				horoscopeContent.getText().toString()
		);

		// A time-based id names each file, so every render writes a new file in the cache
		// directory.
		File file = new File(this.getCacheDir(), PhoenixIdGenerator.generateTimeBasedId() + ".png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
			return null;
		}
		// The PNG format ignores the quality value; the bitmap is recycled right after, since only
		// the file is used from here on.
		canvasBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		canvasBitmap.recycle();
		try {
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
			return null;
		}

		// Readable by all users, so the plain file URI built for VK stays readable outside the
		// app.
		file.setReadable(true, false);

		return file;
	}

	public void shareToVk(final File file) {
		// Without a token, the file is parked in pendingShareFile and the VK login is started.
		// onActivityResult calls back in here once the login succeeds.
		if (VKAccessToken.currentToken() != null) {
			uploadShareImage(file);
		} else {
			pendingShareFile = file;
			VKSdk.login(this, VKScope.FRIENDS, VKScope.MESSAGES, VKScope.NOTES, VKScope.WALL, VKScope.PHOTOS);
		}
	}
	/**
	 * Uploads the image to the configured Firebase Storage bucket under share/ plus the file name.
	 * A blocking progress dialog stays up until the success or failure listener runs.
	 */
	public void uploadShareImage(final File file){
		Uri fileUri = Uri.fromFile(file);
		FirebaseStorage storage = FirebaseStorage.getInstance();
		UploadTask uploadTask;
		StorageReference storageRef = storage.getReferenceFromUrl(PrefConfig.getStorageBucketUrl());
		StorageReference riversRef = storageRef.child("share/" + fileUri.getLastPathSegment());
		uploadTask = riversRef.putFile(fileUri);
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.title_wait));
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(UploadTask.TaskSnapshot snapshot) {
				progressDialog.dismiss();
				// The token is checked again because it could be gone by the time the upload
				// finishes; the share link uses the sign current at that moment.
				if (VKAccessToken.currentToken() != null) {
					VKShareDialogBuilder builder = new VKShareDialogBuilder();
					builder.setText(getString(R.string.reccomend_horoscope));
					builder.setAttachmentImages(new VKUploadImage[] {new VKUploadImage(BitmapFactory.decodeFile(file.getPath()), VKImageParameters.pngImage())});
					builder.setAttachmentLink(getString(R.string.app_name), ShareManager.shareLinksAlt[currentSign.getIndex()]);
					builder.setShareDialogListener(new VKShareDialogBuilder.VKShareDialogListener() {
						public void onVkShareComplete(int postId) {

						}

						public void onVkShareCancel() {

						}

						public void onVkShareError(VKError error) {

						}
					});
					builder.show(getSupportFragmentManager(), "VK_SHARE_DIALOG");
				}
			}
		}).addOnFailureListener(BitmapUtil.uploadFailed(ChineseHoroscopeActivity.this, progressDialog));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// VKSdk.onActivityResult returns false for results that are not its own, and only those
		// reach super. A login error leaves pendingShareFile unused.
		if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
			@Override
			public void onResult(VKAccessToken res) {
				shareToVk(pendingShareFile);
			}

			@Override
			public void onError(VKError error) {

			}
		})) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Replaces any earlier receiver, so at most one listens at a time. Each receiver unregisters
	 * itself on its first broadcast.
	 */
	protected void registerSignReceiver() {
		if (signReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(signReceiver);
		}

		receiverRegistered = true;
		signReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (signReceiver != null) {
					LocalBroadcastManager.getInstance(ChineseHoroscopeActivity.this).unregisterReceiver(signReceiver);
					signReceiver = null;
				}
				// A missing extra gives -1. The sign then stays as it was; either way no selection
				// is awaited any more.
				int signIndex = intent.getIntExtra("PARAM_CHINESE_SELECT_SIGN", -1);
				receiverRegistered = false;
				if (signIndex != -1) {
					currentSign = ChineseSign.fromIndex(signIndex);
					loadHoroscope();
				}
			}
		};
		LocalBroadcastManager.getInstance(this).registerReceiver(signReceiver, new IntentFilter("EVENT_CHINESE_SELECT_SIGN"));
	}

	/**
	 * A single read of locale key / sign resource key / today. requestedSign captures the sign at
	 * request time, so a quick tap through signs shows only the last reply.
	 */
	private void loadHoroscope() {
		final ChineseSign requestedSign = currentSign;
		FirebaseDatabase.getInstance()
				.getReference()
				.child(SignDescription.getLocaleKey())
				.child(currentSign.getResourceKey())
				.child("today")
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						// A reply for a sign the user has already moved away from is dropped.
						if (requestedSign != currentSign) return;
						PutScopeDTO putScopeDTO = dataSnapshot.getValue(PutScopeDTO.class);
						// Icon and title are updated in the callback, not at request time, so they
						// change together with the text.
						previewSignDetails.setImageResource(signIconIds[currentSign.getIndex()]);
						previewSignDetailsTitle.setText(signNames[currentSign.getIndex()]);
						if(putScopeDTO!=null) {
							String horoskope = Decoder.decodeBase64OrEmpty(putScopeDTO.getCommonHoroskope());
							// A stored value of "free" is shown as the same error text as a
							// missing entry.
							if (horoskope.equals("free")) horoskope = getString(R.string.error_present_scope);
							horoscopeContent.setText(horoskope);
						}
						else{
							horoscopeContent.setText(getString(R.string.error_present_scope));
						}
					}

					@Override
					public void onCancelled(DatabaseError databaseError) {
						// On a cancelled read, the error text is shown with the icon and title of
						// the requested sign.
						if (requestedSign != currentSign) return;
						horoscopeContent.setText(getResources().getString(R.string.error_present_scope));
						previewSignDetails.setImageResource(signIconIds[currentSign.getIndex()]);
						previewSignDetailsTitle.setText(signNames[currentSign.getIndex()]);
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflate menu to add items to action bar if it is present.
		inflater.inflate(R.menu.select_sign_menu, menu);
		inflater.inflate(R.menu.menu_set_start_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_calendar:
				final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
					{						currentSign= ChineseSign.forYear( month, year-1900);
						Calendar c = Calendar.getInstance();
						c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						c.set(Calendar.MONTH, month);
						c.set(Calendar.YEAR, year);
						Date date = new Date(c.getTimeInMillis());
						String dateResult = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
						setSubTitle(dateResult);
						loadHoroscope();

					}
				};
				LocalStorage.setContext(this);
				String birthday= LocalStorage.getBirthday();
				SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
				// The picker opens on the stored birthday; if that cannot be parsed, no dialog is
				// shown and only the stack trace is printed.
				try {
					Date date=sdf.parse(birthday);
					Calendar instance = Calendar.getInstance();
					instance.setTime(date);
					DatePickerDialog dlg = new DatePickerDialog(this, onDateSetListener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
					dlg.show();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return true;
			case R.id.action_set_start:
				// Store Setting.
				LocalStorage.setContext(this);
				// Stores this screen's event name as the start command in LocalStorage.
				LocalStorage.setStartCommand("EVENT_CHINESE_ACTIVITY_SELECTED");
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


	@OnClick(R.id.bClickLeft)
	protected void onLeftClick() {
		// Steps to the neighbouring sign as ChineseSign.previous defines it and reloads;
		// onRightClick mirrors this with next.
		currentSign = ChineseSign.previous(currentSign);
		loadHoroscope();
	}

	@OnClick(R.id.bClickRight)
	protected void onRightClick() {
		currentSign = ChineseSign.next(currentSign);
		loadHoroscope();
	}
	public Action createViewAction() {
		// The page address ends in the lowercased ShareManager name of the current sign plus
		// .html; createIndexable builds the same address.
		String url = "https://stars-app.example/" + ShareManager.chineseSignNames[currentSign.getIndex()].toLowerCase(Locale.US) + ".html";
		return new Action.Builder(Action.Builder.VIEW_ACTION).setObject(
				getString(R.string.grid_navigation_chinese), url
		).build();
	}
	private Indexable createIndexable(){
		String url = "https://stars-app.example/" + ShareManager.chineseSignNames[currentSign.getIndex()].toLowerCase(Locale.US) + ".html";
		// The name is the Chinese horoscope title from resources, and the text is the sign's
		// localized name.
		return  Indexables.noteDigitalDocumentBuilder()
				.setName(getString(R.string.grid_navigation_chinese))
				.setText(getResources().getStringArray(R.array.chineseSigns)[currentSign.getIndex()])
				.setImage("https://s3.amazonaws.com/example-bucket/ic_chinese.png")
				.setUrl(url)
				.setDescription("Chinese Horoscope for " +
						getResources().getStringArray(R.array.chineseSigns)[currentSign.getIndex()]+" 2017")
				.build();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Indexes the page of the sign current when the screen starts, then opens a view action
		// for it.
		FirebaseAppIndex.getInstance().update(createIndexable());
		FirebaseUserActions.getInstance().start(createViewAction());
	}
	@Override
	protected void onStop() {
		super.onStop();

		// Ends a view action built again from currentSign, which may have changed since onStart.
		FirebaseUserActions.getInstance().end(createViewAction());
	}
}
