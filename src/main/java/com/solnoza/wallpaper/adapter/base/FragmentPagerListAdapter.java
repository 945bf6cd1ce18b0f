/*
 * Feeds a fragment pager from a mutable fragment list, with a separate list of tab titles. Each
 * mutation calls notifyDataSetChanged. getItemPosition always returns POSITION_NONE, so on every
 * change the pager drops and re-creates its pages instead of keeping fragments at shifted
 * positions. The generic ItemListSource methods cast to, or delegate to, the Fragment-typed
 * methods. saveState returns null, so this adapter contributes no saved page state.
 */
package com.solnoza.wallpaper.adapter.base;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerListAdapter extends FragmentStatePagerAdapter implements ItemListSource{
    private Context context;
    List<Fragment> fragments;
    List<String> titles;

    @Override
    public void addItem(Object item) {
        // The cast throws ClassCastException if the item is not a Fragment.
        addItem((Fragment) item);
    }

    @Override
    public Object getItemAt(int position) {
        return getFragment(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public FragmentPagerListAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list starts empty, so each position needs a matching title from setTitles;
        // otherwise get throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    public void setTitles(List<String> titles) {
        // The caller's list is stored by reference, so later changes to it show up in page titles.
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List items) {
        // Clears first so the new list replaces the old one rather than being appended to it; the
        // raw List is added unchecked.
        fragments.clear();
        fragments.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List items) {
        fragments.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(Fragment fragment){
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void removeItem(int position) {
        // Removes by index, and an index outside 0..size-1 throws.
        fragments.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public List<Fragment> getItems(){
        // Returns the live backing list, so changes made through it skip notifyDataSetChanged.
        return fragments;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void clearItems() {
        fragments.clear();
        notifyDataSetChanged();
    }

}
