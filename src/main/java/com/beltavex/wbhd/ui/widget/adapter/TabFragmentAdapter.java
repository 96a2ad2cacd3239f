/*
 * Backs a FragmentPagerAdapter with parallel arrays that are indexed by page position: a fragment
 * cache, tab titles, fragment class names and three optional extras. getItem builds a missing
 * fragment by reflection from its class name and attaches the extras as its arguments.
 * instantiateItem then stores the fragment the FragmentManager actually returned back into the
 * same cache.
 */
package com.beltavex.wbhd.ui.widget.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beltavex.basictool.utils.MyLogUtils;

import java.io.Serializable;

public class TabFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * The array is stored as given, not copied, so getItem and instantiateItem write fragments
	 * back into the caller's array. A null slot means the fragment is built from classNames.
	 */
	private Fragment[] fragments;
	private String[] titles;
	private String[] classNames;
	private String[] types;
	private Object[] objectExtras;
	private Bundle[] bundleExtras;

	public TabFragmentAdapter(FragmentManager fm, Fragment[] fragments, String[] titles, String[] classNames, String[] types, Object[] objectExtras, 
			Bundle[] bundleExtras) {
		super(fm);

		this.fragments = fragments;
		this.titles = titles;
		this.classNames = classNames;
		this.types = types;
		this.objectExtras = objectExtras;
		this.bundleExtras = bundleExtras;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		MyLogUtils.logTag("TabFragmentAdapter", "TabFragmentAdapter_fragment destroyItem");
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// A null fragment array gives zero pages. Otherwise there is one page per slot, null slots
		// included.
		return (fragments == null)? 0: fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments[position];
		if(fragment == null){
			try {
				// Create the fragment lazily from its class name and pass the extras as arguments
				fragment =(Fragment) Class.forName(classNames[position]).newInstance();

				Bundle bundle = new Bundle();
				// Each extras array is used only when it is non-null and non-empty, and it is then
				// indexed by position, so it must be at least as long as fragments.
				if(types != null && types.length > 0){
					bundle.putString("type_extra", types[position]);
				}
				if(objectExtras != null && objectExtras.length > 0){
					// This cast is outside the caught exceptions, so an extra that is not
					// Serializable throws ClassCastException out of getItem.
					bundle.putSerializable("object_extra", (Serializable)objectExtras[position]);
				}
				if(bundleExtras != null && bundleExtras.length > 0){
					bundle.putBundle("bundle_extra", bundleExtras[position]);
				}
				fragment.setArguments(bundle);
			} catch (java.lang.InstantiationException e) {
				MyLogUtils.logException(e);
			} catch (IllegalAccessException e) {
				MyLogUtils.logException(e);
			} catch (ClassNotFoundException e) {
				MyLogUtils.logException(e);
			}

			fragments[position] = fragment;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (titles == null)? null: titles[position];
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {

		// The superclass reuses a fragment already registered under this position's tag, such as
		// one restored by the FragmentManager, and only otherwise calls getItem. Caching the
		// result keeps the array pointing at the live instance.
		Fragment result = (Fragment) super.instantiateItem(container, position);

		fragments[position] = result;

		MyLogUtils.logTag("TabFragmentAdapter", "TabFragmentAdapter_fragment instantiateItem:" + result.getTag());

		return result;
	}
}
