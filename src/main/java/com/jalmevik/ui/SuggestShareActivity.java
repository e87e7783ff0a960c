/*
 * Shows a preview image built from the intent extras and offers three actions: share it, close, or
 * stop showing this dialog. onCreate reads the extras and composes shareBitmap. The share button
 * saves that bitmap as a PNG in the cache directory, turns it into a FileProvider URI and opens a
 * share chooser with the sign's link. onDestroy recycles the bitmap. Showing the dialog and each
 * of the three controls logs a "share_dialog" Answers event.
 */
package com.jalmevik.ui;

import android.content.Intent;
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
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.util.PhoenixIdGenerator;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.crew.BitmapUtil;
import com.jalmevik.crew.FileUtils;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ShareManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SuggestShareActivity extends LocalizedActivity {
  @BindView(R.id.share_image)
  protected ImageView share_image;
  @BindView(R.id.buttonClose)
  protected Button buttonClose;
  @BindView(R.id.click_share)
  protected Button click_share;
  @BindView(R.id.not_show)
  protected CheckBox not_show;
  /**
   * Indexes both the signImages table in createShareBitmap and ShareManager.shareLinks. It is 0
   * when the "sign_id" extra is absent.
   */
  private int signId;
  private String title;
  private String description;
  /**
   * Index into the share_array string array, used for the subtitle line. It is 0 when "pos_id" is
   * absent.
   */
  private int posId;
  /**
   * Created in onCreate, written to disk by saveImageFile and recycled in onDestroy.
   */
  private Bitmap shareBitmap;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_suggest_share);
    ButterKnife.bind(this);
    Intent intent=getIntent();
    title= intent.getStringExtra("title");
    description= intent.getStringExtra("description");
    posId= intent.getIntExtra("pos_id",0);
    signId= intent.getIntExtra("sign_id",0);

    shareBitmap = createShareBitmap();
    // Null only when composing failed before the bitmap was allocated.
    if (shareBitmap == null)
    {
      finish();
    }
    share_image.setImageBitmap(shareBitmap);

    click_share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Answers.getInstance().logCustom(new CustomEvent("share_dialog").putCustomAttribute("button_share_clicked", "-"));
        shareImage();
      }
    });

    buttonClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Answers.getInstance().logCustom(new CustomEvent("share_dialog").putCustomAttribute("button_close_clicked", "-"));
        finish();
      }
    });

    not_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box means "don't show again", so the stored flag is the inverse. Either change
        // of the box also closes the dialog.
        LocalStorage.setShowShareDialog(!isChecked);
        Answers.getInstance().logCustom(new CustomEvent("share_dialog").putCustomAttribute("not_shown_clicked", "-"));
        finish();
      }
    });
    Answers.getInstance().logCustom(new CustomEvent("share_dialog").putCustomAttribute("shown", "-"));

  }

  private void shareImage() {
    // Null when saveImageFile could not open or close the file. It has already shown a toast, so
    // nothing further is shared.
    Uri imageUri = getImageUri();
    if (imageUri != null) {
      Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
      shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
      // The link is chosen by signId, so an out-of-range sign_id throws here.
      shareIntent.putExtra(Intent.EXTRA_TEXT, ShareManager.shareLinks[signId]);
      shareIntent.setType("image/png");
      Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("zodiac", "whats_up"));
      BitmapUtil.shareWithChooser(this, imageUri, ShareManager.shareLinks[signId]);
    }
  }

  /**
   * Draws the share card on a canvas the size of share_background. The sign artwork goes in the
   * top-right corner. The title baseline sits at 5% of the width and 36% of the height, with the
   * subtitle and then the body text below it. A Throwable is swallowed. A failure before the
   * bitmap is allocated returns null, and a later one returns the partly drawn bitmap.
   */
  private Bitmap createShareBitmap() {
    Bitmap bitmap = null;
    try {
      Bitmap shareBorder = BitmapFactory.decodeResource(getResources(), R.drawable.share_background);
      // Ordered from aries (0) to pisces (11), matched by signId. An out-of-range id throws and is
      // swallowed before allocation, so the result is null.
      int[] signImages = {R.drawable.sh_aries, R.drawable.sh_taurus, R.drawable.sh_gemini, R.drawable.sh_cancer,
          R.drawable.sh_leo, R.drawable.sh_virgo, R.drawable.sh_libra, R.drawable.sh_scorpio,
          R.drawable.sh_sagittarius, R.drawable.sh_capricorn, R.drawable.sh_aquarius, R.drawable.sh_pisces};
      Bitmap signImage = BitmapFactory.decodeResource(getResources(), signImages[signId]);
      bitmap = Bitmap.createBitmap(shareBorder.getWidth(), shareBorder.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "NotoSans-BoldItalic.ttf");
      Typeface typefaceRegular = Typeface.createFromAsset(getAssets(), "NotoSans-Italic.ttf");
      Paint signPaint = new Paint();
      signPaint.setAntiAlias(true);
      canvas.drawBitmap(shareBorder, new Matrix(), signPaint);
      // Right-aligned at the top: x is the card width minus the artwork width, and y is 0.
      canvas.drawBitmap(signImage, bitmap.getWidth() - signImage.getWidth(), 0, signPaint);
      shareBorder.recycle();

      //draw text
      Paint textPaint = new Paint();
      // This title size is also reused below as the spacing unit for the subtitle and body
      // offsets.
      int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.horoscopeTitleSizeShare);
      textPaint.setTextSize(dimensionPixelSize);
      textPaint.setColor(Color.WHITE);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setAntiAlias(true);
      textPaint.setTextAlign(Paint.Align.LEFT);
      textPaint.setTypeface(typefaceBold);
      canvas.drawText(title,  BitmapUtil.percentOfWidth(bitmap, 5), BitmapUtil.percentOfHeight(bitmap, 36), textPaint);

      textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.horoscopeSubtitleSizeShare));
      textPaint.setTextAlign(Paint.Align.LEFT);
      textPaint.setTypeface(typefaceBold);
      // The subtitle sits title size plus a quarter of it below the title, using integer division.
      // For example, a 40 px title puts it 50 px lower.
      canvas.drawText(getResources().getStringArray(R.array.share_array)[posId], BitmapUtil.percentOfWidth(bitmap, 5), BitmapUtil.percentOfHeight(bitmap, 36) + dimensionPixelSize + dimensionPixelSize / 4, textPaint);

      textPaint.setTypeface(typefaceRegular);
      textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.horoscopeBodySizeShare));
      // The body text starts two title sizes below the title baseline. It uses a TextPaint copied
      // from the regular-typeface body paint, and the percentages set its region on the card.
      BitmapUtil.drawTruncatedText(canvas, new TextPaint(textPaint), BitmapUtil.percentOfWidth(bitmap, 5), BitmapUtil.percentOfHeight(bitmap, 36) + dimensionPixelSize + dimensionPixelSize, BitmapUtil.percentOfWidth(bitmap, 53), BitmapUtil.percentOfHeight(bitmap, 86), description);
    } catch (Throwable e) {
      //ignore
    }
    return bitmap;
  }

  private Uri getImageUri() {
    // The authority must match the FileProvider declared for the app, and its paths must cover the
    // cache directory, or getUriForFile throws IllegalArgumentException. Null when the file can't
    // be written.
    File file = saveImageFile();
    return file == null ? null : FileProvider.getUriForFile(this, "com.horoscop.zodiac.signs.fileprovider", file);
  }

  private File saveImageFile() {
    FileUtils.createShareDirectory(this);
    // A time-based id gives each share its own file in the cache root rather than overwriting the
    // last one.
    File file = new File(getCacheDir(), "/" + PhoenixIdGenerator.generateTimeBasedId() + ".png");
    FileOutputStream out;
    try {
      out = new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      Toast.makeText(this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
      return null;
    }
    // PNG is lossless, so the quality value 100 has no effect.
    shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    try {
      out.flush();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
      Toast.makeText(this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
      return null;
    }
    // The second argument false makes the file readable by every app, not only the owner.
    file.setReadable(true, false);
    return file;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The guard skips a null bitmap (when composing failed) and one that was already recycled.
    if (shareBitmap != null && !shareBitmap.isRecycled()) shareBitmap.recycle();
  }
}
