/*
 * Lists the names from the horoscopeSigns array and reports a choice through
 * EventsManager.sendCompatibilitySelectSign before closing. A tapped row sends its position, and
 * the close button sends -1. Positions follow the array order, which is the same order
 * CompatibilityActivity uses for its titles.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class CompatibilitySignActivity extends LocalizedActivity {

	@BindView(R.id.buttonCloseCompatibility)
	protected TextView buttonCloseCompatibility;
	@BindView(R.id.listSelectSign)
	protected ListView listSelectSign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_compatibility_sign);
		ButterKnife.bind(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				R.layout.list_view_compatibility_item,
				getResources().getStringArray(R.array.horoscopeSigns));
		listSelectSign.setAdapter(adapter);
		// The row position is used as the sign index; for example, the third row sends 2.
		listSelectSign.setOnItemClickListener((parent, view, position, id) -> {
			EventsManager.sendCompatibilitySelectSign(CompatibilitySignActivity.this, position);
			finish();
		});
	}

	// Back press is ignored; the screen is left through the close button or a selection.
	@Override
	public void onBackPressed() {
	}

	@OnClick(R.id.buttonCloseCompatibility)
	protected void clickClose() {
		// -1 is the value CompatibilityActivity's receiver treats as no selection, so its current
		// sign stays in place.
		EventsManager.sendCompatibilitySelectSign(this, -1);
		finish();
	}
}
