/*
 * Fragment dialog that shows a WheelView of strings with a title and an OK button. newInstance
 * puts the items in the arguments bundle; the title, preselected item and listener sit in fields
 * set through the chainable setters before the view is created. onCreateView works out the
 * starting index from selectedItem, and the wheel callback keeps selectedIndex and selectedItem
 * current. OK reports the pair to the listener and dismisses.
 */
package com.solnoza.wallpaper.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.view.WheelView;

import java.util.ArrayList;

public class WheelDialog extends DialogFragment {

    private static final String KEY_ITEMS = "DialogKey";
    private String title = "我的游戏";
    private String selectedItem;
    private int selectedIndex;
    private OnSelectListener2 listener;

    public static WheelDialog newInstance(ArrayList<String> items) {
        WheelDialog dialog = new WheelDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_ITEMS, items);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ArrayList<String> items = getArguments().getStringArrayList(KEY_ITEMS);
        View rootView = inflater.inflate(R.layout.dialog_wheel, container);
        WheelView age = (WheelView) rootView.findViewById(R.id.wv_age);
        TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
        TextView okView = (TextView) rootView.findViewById(R.id.btn_ok);
        age.setItems(items);
        // A preset item that is absent, or no preset at all, starts the wheel at 0; e.g. with
        // items ["a","b","c"], preset "b" starts at 1 and preset "z" starts at 0.
        if (!TextUtils.isEmpty(selectedItem)) {
            selectedIndex = items.indexOf(selectedItem);
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
        } else {
            selectedIndex = 0;
        }
        age.setSeletion(selectedIndex);
        age.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The index is looked up by item text rather than taken from the callback's
                // argument, so with duplicate strings it points at the first occurrence.
                WheelDialog.this.selectedIndex = items.indexOf(item);
                selectedItem = item;
            }
        });
        titleView.setText(title);
        okView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                if (listener != null) {
                    // Reconciles the pair when they disagree. E.g. with preset "z" and no
                    // scrolling, index 0 was chosen but selectedItem is still "z", so the listener
                    // gets 0 and items[0].
                    if (!items.get(selectedIndex).equals(selectedItem)) {
                        selectedItem = items.get(selectedIndex);
                    }
                    listener.onSelected(selectedIndex, selectedItem);
                }
                // Dismisses on OK whether or not a listener is set.
                WheelDialog.this.dismiss();
            }
        });
        return rootView;
    }

    public WheelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public WheelDialog setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    public WheelDialog setListener(OnSelectListener2 listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSelectListener2 {
        void onSelected(int selectedIndex, String item);
    }

}
