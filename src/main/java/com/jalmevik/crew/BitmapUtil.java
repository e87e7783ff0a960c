/*
 * Helpers for drawing into share images and for uploading a picture to Firebase Storage and
 * sharing it. The percent helpers size things relative to a bitmap, and drawTruncatedText fits
 * text into a box with an ellipsis. Each of the three share methods uploads the file under share/
 * in the bucket from PrefConfig and shows an indeterminate wait dialog. On success it dismisses
 * the dialog and hands a download URL to Facebook's share dialog or an ACTION_SEND intent.
 * uploadFailed supplies their shared failure listener.
 */
package com.jalmevik.crew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.configcrow.PrefConfig;
import com.jalmevik.ui.SuggestShareActivity;

public class BitmapUtil {

    /**
     * Multiplies before dividing in int arithmetic: height 250 at 10 percent gives 25, rounded down.
     */
    public static int percentOfHeight(Bitmap bitmap, int percent) {
        return bitmap.getHeight() * percent / 100;
    }

    /**
     * Same rounding-down int math as percentOfHeight, on the width: width 333 at 50 percent gives
     * 166.
     */
    public static int percentOfWidth(Bitmap bitmap, int percent) {
        return bitmap.getWidth() * percent / 100;
    }

    /**
     * Draws text into the box from (left, top) to (right, bottom), wrapped at the box width. Only
     * whole lines that fit the height are kept, and cut text ends in "...". Nothing is drawn when
     * the first line is already too tall or the kept text is shorter than 3 characters.
     */
    public static void drawTruncatedText(Canvas canvas, TextPaint tp, float left, float top, float right, float bottom, String text) {
        float height = (bottom - top);
        // Width comes from the absolute difference, so a swapped left and right still give a
        // positive width; both layouts use spacing 1, no extra spacing and no font padding.
        StaticLayout staticLayout = new StaticLayout(text, tp, (int) Math.abs(right - left), Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);
        int index = 0;
        int lineNumbers = staticLayout.getLineCount();
        for (int i = 0; i < lineNumbers; i++, index = i) {
            int linebottom = staticLayout.getLineBottom(i);
            if (linebottom > height) {
                break;
            }
        }

        // Turns that count into the last fitting line; -1 means no line fits and nothing is drawn.
        index--;
        if (index >= 0) {
            String truncatedStr;
            int end;
            try {
                end = staticLayout.getLineEnd(index);
            } catch (Throwable t) {
                // If reading the line end throws, the whole text is kept instead of the error
                // leaving the method.
                end = text.length();
            }

            truncatedStr = text.substring(0, Math.max(0, end));
            // This check runs before any cutting, so a text such as "Hi" draws nothing even when
            // it fits.
            if (truncatedStr.length() < 3) {
                return;
            }

            if (truncatedStr.length() < text.length()) {
                // The last 3 kept characters give way to "...", so the length stays the same: a
                // 100-character text of which 48 fit becomes the first 45 characters plus "...".
                truncatedStr = truncatedStr.substring(0, Math.max(0, truncatedStr.length() - 3)) + "...";
            }

            staticLayout = new StaticLayout(truncatedStr, tp, (int) Math.abs(right - left), Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
            // save and restore keep the translate from shifting whatever the caller draws next.
            canvas.save();
            canvas.translate(left, top);
            staticLayout.draw(canvas);
            canvas.restore();

        }
    }

    /**
     * Closes the wait dialog of a failed upload and tells the user that the share did not work.
     */
    public static OnFailureListener uploadFailed(final Activity activity, final ProgressDialog progressDialog) {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                Toast.makeText(activity, activity.getString(R.string.error_something), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Uploads the image, then offers a Facebook link share that uses the getDownloadUrl() value of the upload
     * snapshot as its image.
     */
    public static void shareToFacebook(final AppCompatActivity activity, String name, Uri imageUri) {
        FirebaseStorage storage = FirebaseStorage.getInstance();
        // The object name is the last path segment of the Uri, so two uploads with the same file
        // name go to the same storage object.
        StorageReference share = storage.getReferenceFromUrl(PrefConfig.getStorageBucketUrl()).child("share/" + imageUri.getLastPathSegment());

        UploadTask upload = share.putFile(imageUri);
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.title_wait));
        progressDialog.setIndeterminate(true);
        // The dialog stays up during the upload; the success listener and uploadFailed each
        // dismiss it.
        progressDialog.show();

        upload.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                progressDialog.dismiss();
                final Uri downloadUrl = taskSnapshot.getDownloadUrl();
                final ShareDialog shareDialog = new ShareDialog(activity);

                // When the share dialog cannot show link content, nothing follows the dismissal
                // and the upload stays in storage.
                if (shareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(activity.getString(R.string.app_name))
                            .setContentDescription(activity.getString(R.string.daily_predictions))
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&utm_source=fb_sharing"))
                            .setImageUrl(downloadUrl)
                            .build();
                    shareDialog.show(linkContent);
                }
            }
        }).addOnFailureListener(uploadFailed(activity, progressDialog));
    }

    /**
     * Uploads, then sends the getDownloadUrl() value as EXTRA_TEXT to packageName only. share_init is logged as
     * inited before the upload and as done after the chooser starts.
     */
    public static void shareToPackage(final AppCompatActivity activity, final String packageName, Uri uri) {
        Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("upload", "inited"));
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference share = storage.getReferenceFromUrl(PrefConfig.getStorageBucketUrl()).child("share/" + uri.getLastPathSegment());
        UploadTask upload = share.putFile(uri);
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.title_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        upload.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                progressDialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, taskSnapshot.getDownloadUrl().toString());
                sendIntent.setType("text/plain");
                // setPackage limits the send to that one app, while the chooser is still shown
                // around it.
                sendIntent.setPackage(packageName);
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.nav_share)));
                Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("upload", "done"));
            }
        }).addOnFailureListener(uploadFailed(activity, progressDialog));


    }

    /**
     * Same upload as shareToPackage, but the chooser lists every app taking text/plain, the link
     * follows the download URL on the next line, and share_dialog is logged once the upload
     * succeeds.
     */
    public static void shareWithChooser(final SuggestShareActivity activity, Uri uri, final String link) {
        Answers.getInstance().logCustom(new CustomEvent("share_init").putCustomAttribute("upload", "inited"));
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference share = storage.getReferenceFromUrl(PrefConfig.getStorageBucketUrl()).child("share/" + uri.getLastPathSegment());
        UploadTask upload = share.putFile(uri);
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.title_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        upload.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                Answers.getInstance().logCustom(new CustomEvent("share_dialog").putCustomAttribute("imeage_uploaded", "-"));
                progressDialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, taskSnapshot.getDownloadUrl() + "\n" + link);
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.nav_share)));
            }
        }).addOnFailureListener(uploadFailed(activity, progressDialog));
    }

}
