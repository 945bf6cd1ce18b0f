/*
 * Stand-in for FlycoDialog's ActionSheetDialog (shrunk name com.flyco.dialog.d.a_2), which Maven
 * Central does not serve. The shrunk setter names are kept as DialogHelper calls them:
 * a(boolean) = isTitleShow, a(String) = title, f(int) = itemTextColor, e(float) = itemTextSize,
 * g(int) = cancelTextColor, g(float) = cancelTextSize, b(long) = slide-in duration,
 * a(OnOperItemClickL) = item click listener.
 */
package com.flyco.dialog.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: an optional title, the items as a list, and a separate
 * cancel button that closes the sheet. A tapped item is reported to the listener; the sheet stays
 * open until the listener closes it.
 */
public class a_2 extends com.flyco.dialog.d.a.a<a_2> {

    private final String[] items;
    private boolean titleShow = true;
    private String title = "提示";
    private int itemTextColor = Color.parseColor("#44A2FF");
    private float itemTextSize = 17.5f;
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private float cancelTextSize = 17.5f;
    private long slideDuration = 350;
    private com.flyco.dialog.b.b listener;

    private TextView titleView;
    private View titleDivider;
    private ListView listView;
    private TextView cancelView;

    /**
     * animateView: not used (the original scales the page behind the sheet).
     */
    public a_2(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public a_2 a(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    public a_2 f(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public a_2 e(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public a_2 g(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public a_2 g(float cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    public a_2 b(long slideDuration) {
        this.slideDuration = slideDuration;
        return this;
    }

    public void a(com.flyco.dialog.b.b listener) {
        this.listener = listener;
    }

    @Override
    public View a() {
        Context context = getContext();
        int margin = dp(10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // The white boxes here have a fixed 5dp corner radius, whereas the library's sheet takes
        // its list background colour and corner radius from setters.
        box.setBackground(roundRect(Color.WHITE));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        titleView.setPadding(margin, margin, margin, margin);
        box.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleDivider = new View(context);
        titleDivider.setBackgroundColor(Color.parseColor("#D7D7D9"));
        box.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listView.setVerticalScrollBarEnabled(false);
        // Items are simple_list_item_1 rows recoloured in getView, with no dividers, press colour
        // or item height of their own; the library's ActionSheetDialog draws its own item rows and
        // has setters for those, which this stub leaves out.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(itemTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.a(parent, view, position, id);
                }
            }
        });
        box.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(margin, margin, margin, margin);
        cancelView.setBackground(roundRect(Color.WHITE));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(cancelView, cancelParams);
        return root;
    }

    @Override
    public void b() {
        titleView.setText(title);
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        cancelView.setTextColor(cancelTextColor);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View content = getContentView();
        content.setTranslationY(getContext().getResources().getDisplayMetrics().heightPixels);
        content.animate().translationY(0f).setDuration(slideDuration).start();
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
