/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: item click by position).
 */
package com.jiujie.base.jk;

public interface OnItemClickListen {
    void click(int position);
}
