/*
 * Shows a fixed "about" text chosen by language. The fragment inflates its layout, binds the text
 * view, then fills it with one of two hard-coded paragraphs.
 */
package com.jalmevik.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocaleManager;

public class AboutFragment extends Fragment {

    @BindView(R.id.previewAboutText) protected TextView aboutText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding must come before the branch below, because aboutText is only assigned by this
        // call.
        ButterKnife.bind(this, view);
        String language = LocaleManager.getLanguage();
        // This is a substring test: any language string containing "ru" gets the Russian paragraph
        // and every other string gets the English one. Neither text is read from resources.
        if (language.contains("ru")) {
            aboutText.setText("Нашим основным методом астрологической деятельности является построение и интерпретация " +
                    "астрологических карт – схематических изображений расположения небесных тел в знаковые моменты времени.\n" +
                    "В гороскопе мы учитываем взаимное расположения небесных тел, и их положение относительно 12 знаков зодиака и 12 домов гороскопа. \n");
        } else {
            aboutText.setText("We use movements and relative positions of celestial objects as a means for divining information about human affairs and terrestrial events.\nWe have challenged succeaafully both on theoretical and experimantal grounds, and has been shown to have scientific and explanatory power.\n");
        }
        return view;
    }
}
