package com.solnoza.wallpaper.click;

/**
 * Told by a list in edit mode how many items are selected and whether edit mode is on, so the
 * host screen can update its delete bar.
 */
public interface ValueSelectListener {

    /** 选中的条目数 */
    void onValueChanged(int count);

    /** 编辑模式开关 */
    void onEnabledChanged(boolean enabled);
}
