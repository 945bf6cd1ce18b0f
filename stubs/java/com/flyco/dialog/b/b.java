/*
 * Stand-in for FlycoDialog's OnOperItemClickL (shrunk name com.flyco.dialog.b.b), which Maven
 * Central does not serve.
 */
package com.flyco.dialog.b;

import android.widget.AdapterView;
import android.view.View;

/**
 * An item of an action sheet was tapped (the ListView's item click).
 */
public interface b {
    void a(AdapterView<?> parent, View view, int position, long id);
}
