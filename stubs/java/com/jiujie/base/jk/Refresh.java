/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: refresh request).
 */
package com.jiujie.base.jk;

public interface Refresh {
    void refresh();
}
