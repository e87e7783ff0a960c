/*
 * Shows a full-screen list of the sign names from the horoscopeSigns array, with no ads. Picking a
 * row posts the ":action:change:zodiac:sign" notification through Phoenix, with the row position
 * as its only payload, and then closes the screen with a transition. The close button also closes
 * the screen, without posting. The back key is swallowed, so the list can only be left through a
 * pick or the close button.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.soltaro.phoenix.Phoenix;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class SelectZodiacSignActivity extends LocalizedActivity {
  @BindView(R.id.listSelectSign)
  protected ListView listSelectSign;
  @BindView(R.id.buttonCloseCompatibility)
  protected TextView buttonCloseCompatibility;

  @Override
  protected boolean shouldShowAds() {
    return false;
  }

    /**
     * The empty body, with no call to super, makes the back key do nothing here.
     */
    @Override
  public void onBackPressed() {

  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // The full-screen flag goes on the window before super.onCreate and setContentView run.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_zodiac_sign);
    ButterKnife.bind(this);
    final String[] signsArray = getResources().getStringArray(R.array.horoscopeSigns);
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.list_view_compatibility_item, signsArray);
    listSelectSign.setAdapter(arrayAdapter);
    listSelectSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is the row index in horoscopeSigns, boxed as an Integer. For example,
        // tapping the third row posts 2.
        Phoenix.getInstance().postNotification(":action:change:zodiac:sign", new Object[]{position});
        ActivityCompat.finishAfterTransition(SelectZodiacSignActivity.this);
      }
    });
  }

  @OnClick(R.id.buttonCloseCompatibility)
  protected void clickClose() {
    ActivityCompat.finishAfterTransition(this);
  }
}
