/*
 * Backs a fragment pager with a mutable list of fragments and remembers which fragment the pager
 * last made primary. Pages are taken from the list by index. addListFragment swaps the whole list
 * and notifies; addFragment only appends, so the pager sees new pages only after a later notify.
 */
package com.evrovo.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter
{
    private List<Fragment> fragments = new ArrayList<>();

    private Fragment mCurrentFragment;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void removeAllItem(){
        this.fragments.clear();
        notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object)
            mCurrentFragment = ((Fragment) object);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment){
        this.fragments.add(fragment);
    }

    public void addListFragment(List<Fragment> listFragment){
        this.fragments.clear();
        this.fragments.addAll(listFragment);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes the pager drop and rebuild all pages on each
        // notifyDataSetChanged, which is what lets a replaced list show its new fragments.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
