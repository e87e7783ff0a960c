/*
 * Supplies a five-page pager of horoscope lists for today, tomorrow, week, month and year, all
 * built for one selected sign index. getItem creates a ListHoroscopeFragment for each page with a
 * period key and the current selectedPosition, and getPageTitle gives the matching tab label.
 * After setSelectedPosition, a notifyDataSetChanged call makes getItemPosition push the new index
 * into each existing fragment instead of rebuilding it.
 */
package com.jalmevik.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.remote.MonthTable;
import com.jalmevik.ui.fragment.ListHoroscopeFragment;

import java.util.Calendar;

public class HoroscopeSelectorAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Sign index passed to new page fragments and pushed into existing ones from getItemPosition.
     */
    private int selectedPosition;

    public HoroscopeSelectorAdapter(FragmentManager fm, Context context, int selectedPosition) {
        super(fm);
        this.context = context;
        this.selectedPosition=selectedPosition;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // A null object is reported as POSITION_NONE; any other object gets the new index and then
        // the superclass answer, which by default keeps the fragment in place.
        int position=POSITION_NONE;
        if(object==null){

        }else{
            if(object instanceof ListHoroscopeFragment){
                ((ListHoroscopeFragment)object).setSignIndex(selectedPosition);
            }
            position=super.getItemPosition(object);
        }

        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return context.getResources().getString(R.string.tabs_horoscope_today);
        }
        else if(position==1){
            return context.getResources().getString(R.string.tabs_horoscope_tomorrow);
        }
        else if(position==2){
            return context.getResources().getString(R.string.tabs_horoscope_week);
        }
        else if(position==3){
            return context.getResources().getString(R.string.tabs_horoscope_month);
        }
        else if(position==4){
            return context.getResources().getString(R.string.tabs_horoscope_year);
        }
        // Positions outside 0 to 4 have no title.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        if(position==0){
            fragment= ListHoroscopeFragment.newInstance("daily",getSelectedPosition());
        }else if(position==1){
            fragment= ListHoroscopeFragment.newInstance("tomorrow",getSelectedPosition());
        }else if(position==2){
            fragment= ListHoroscopeFragment.newInstance("week",getSelectedPosition());
        }else if(position==3){
            // The month page key comes from the current month, which Calendar counts from zero
            // (e.g. 2 in March), mapped through MonthTable.
            fragment= ListHoroscopeFragment.newInstance(MonthTable.fromMonth(Calendar.getInstance().get(Calendar.MONTH)).getKey(),getSelectedPosition());
        }else if(position==4){
            fragment= ListHoroscopeFragment.newInstance("year",getSelectedPosition());
        }
        return fragment;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
