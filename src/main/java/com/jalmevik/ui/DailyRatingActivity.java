/*
 * Collects a one-to-five star rating. StarOnClickListener paints the stars up to the tapped one,
 * stores the rating and shows the send button, and clickSend acts on the stored value. Five stars
 * opens the app's store page, while a lower rating requires feedback text and opens a mail chooser
 * with that text and the rating. Either send path marks the app as rated in PhoenixPreferences and
 * closes the screen. Tapping the backdrop or the close button closes the screen without setting
 * that mark.
 */
package com.jalmevik.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.Locale;

public class DailyRatingActivity extends LocalizedActivity {
	@BindView(R.id.star1)
	protected ImageView star1;
	@BindView(R.id.star2)
	protected ImageView star2;
	@BindView(R.id.star3)
	protected ImageView star3;
	@BindView(R.id.star4)
	protected ImageView star4;
	@BindView(R.id.star5)
	protected ImageView star5;
	@BindView(R.id.editWrong)
	protected TextInputEditText editWrong;
	@BindView(R.id.inputLayout)
	protected TextInputLayout inputLayout;
	@BindView(R.id.buttonClose)
	protected View buttonClose;
	@BindView(R.id.clickSend)
	protected View buttonSend;

	/**
	 * Stays 0 until a star is tapped; clickSend treats any value below 5 as feedback.
	 */
	private int rating = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_rating);
		ButterKnife.bind(this);
		StarOnClickListener starOnClickListener = new StarOnClickListener();
		star1.setOnClickListener(starOnClickListener);
		star2.setOnClickListener(starOnClickListener);
		star3.setOnClickListener(starOnClickListener);
		star4.setOnClickListener(starOnClickListener);
		star5.setOnClickListener(starOnClickListener);
		// The card consumes its own taps so they do not reach the root view, whose click closes
		// the screen.
		findViewById(R.id.cardContent).setOnClickListener(v -> {});
		findViewById(R.id.activity_daily_rating).setOnClickListener(view -> ActivityCompat.finishAfterTransition(DailyRatingActivity.this));
	}

	@OnClick(R.id.buttonClose)
	protected void clickClose() {
		ActivityCompat.finishAfterTransition(this);
	}

	@OnClick(R.id.clickSend)
	protected void clickSend() {
		if (rating == 5) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The market link is tried first; if starting it throws, the web store page is
				// opened instead.
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				ActivityCompat.startActivity(this, intent, null);
			} catch (Throwable e) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
				ActivityCompat.startActivity(this, intent, null);
			}
			Toast.makeText(this, getResources().getString(R.string.rate_in_google_play), Toast.LENGTH_SHORT).show();
		} else {
			// An empty feedback box stops here with a toast, without marking the app as rated or
			// closing the screen.
			if (editWrong.length() == 0) {
				Toast.makeText(this, getString(R.string.error_empty), Toast.LENGTH_SHORT).show();
				return;
			}
			// The body holds the typed text, then my_rating with "% d" collapsed to "%d" and
			// formatted with Locale.UK, then the package name. For example, "Rating % d" with a
			// rating of 3 becomes "Rating 3".
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("mailto:" +
					Uri.encode("feedback@mail.example,support@mail.example") +
					"?subject=" + Uri.encode(getString(R.string.hint_msg_support)) +
					"&body=" + Uri.encode(editWrong.getText().toString() + "\n"+ String.format(Locale.UK,
							getString(R.string.my_rating).replaceAll("% d", "%d"),
							rating)) + "\nfrom : " + getPackageName()));
			ActivityCompat.startActivity(this, Intent.createChooser(intent, getString(R.string.action_send_mail)), null);
		}
		// Reached after either send path, so the rated flag is set once the store or mail app has
		// been started.
		PhoenixPreferences.getPreferences().putBoolean(":pref:rated", true);
		ActivityCompat.finishAfterTransition(this);
	}

	public class StarOnClickListener implements View.OnClickListener {
		int highlightedStarRes = R.drawable.ic_star_highlited_36dp;
		int grayStarRes = R.drawable.ic_star_gray_36dp;

		@Override
		public void onClick(View v) {
			// Every star is reset to gray first, so choosing a lower rating after a higher one
			// clears the extra stars.
			star1.setImageResource(grayStarRes);
			star2.setImageResource(grayStarRes);
			star3.setImageResource(grayStarRes);
			star4.setImageResource(grayStarRes);
			star5.setImageResource(grayStarRes);
			int id = v.getId();
			if (id == R.id.star1) {
				star1.setImageResource(highlightedStarRes);
				rating = 1;
			}
			if (id == R.id.star2) {
				star1.setImageResource(highlightedStarRes);
				star2.setImageResource(highlightedStarRes);
				rating = 2;
			}
			if (id == R.id.star3) {
				star1.setImageResource(highlightedStarRes);
				star2.setImageResource(highlightedStarRes);
				star3.setImageResource(highlightedStarRes);
				rating = 3;
			}
			if (id == R.id.star4) {
				star1.setImageResource(highlightedStarRes);
				star2.setImageResource(highlightedStarRes);
				star3.setImageResource(highlightedStarRes);
				star4.setImageResource(highlightedStarRes);
				rating = 4;
			}
			// Five stars hides the feedback input and any lower rating shows it. For example,
			// tapping star3 lights stars 1 to 3, sets rating to 3 and reveals the input.
			if (id == R.id.star5) {
				inputLayout.setVisibility(View.GONE);
			} else {
				if (inputLayout.getVisibility() != View.VISIBLE) {
					inputLayout.setVisibility(View.VISIBLE);
				}
			}
			if (id == R.id.star5) {
				star1.setImageResource(highlightedStarRes);
				star2.setImageResource(highlightedStarRes);
				star3.setImageResource(highlightedStarRes);
				star4.setImageResource(highlightedStarRes);
				star5.setImageResource(highlightedStarRes);
				rating = 5;
			}
			if (buttonSend.getVisibility() != View.VISIBLE) {
				buttonSend.setVisibility(View.VISIBLE);
			}
		}
	}
}
