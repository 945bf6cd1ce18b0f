/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: page selection).
 */
package com.jiujie.base.jk;

public interface OnMyPageChangeListener {
    void onPageSelected(int position);
}
