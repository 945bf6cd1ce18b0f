/*
 * Bottom sheet that lists strings as tappable rows above a cancel button. showItems or
 * showItemArray stores the list, rejecting null or empty input, and then calls create. initUI
 * finds the container views, and populateItems turns the list into rows. Row backgrounds depend on
 * position, and once the rows would pass three fifths of the screen height the list scrolls
 * instead. Tapping a row dismisses the dialog and then reports the row's index to the listener;
 * per-index text colors must be set before the rows are built.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiujie.base.dialog.BaseDialog;
import com.jiujie.base.jk.OnItemClickListen;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部弹出的列表框
 */
public class MyBottomListDialog extends BaseDialog {

    //元素列表的布局
    private LinearLayout listLayout;

    //滚动页
    private View scrollView;

    //元素的集合
    private List<String> items;

    //元素被点击的回调
    private OnItemClickListen itemClickListener;

    //元素文字颜色设置的map
    private Map<Integer, Integer> itemTextColors;

    /**
     * Chooses a row background. A fixed-height list uses Top, Center and Bottom, a lone row uses
     * Single, and a scrolling list uses Center for every row.
     */
    private enum ItemType {Top, Bottom, Center, Single}

    private final Activity activity;

    public MyBottomListDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initUI(View view) {
        listLayout = (LinearLayout) view.findViewById(R.id.dbl_list);
        scrollView = view.findViewById(R.id.dbl_scrollView);
        View cancelTopView = view.findViewById(R.id.dbl_cancel_top_view);
        //取消
        view.findViewById(R.id.dbl_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Builds rows from the list that showItems stored before calling create.
        populateItems(items);
        //设置顶部块的距离
        ViewGroup.LayoutParams params = cancelTopView.getLayoutParams();
        // The spacer above the cancel button takes its height from getCancelTopHeight, which is 8
        // dp converted through UIHelper.dip2px and can be overridden by a subclass.
        params.height = getCancelTopHeight();
        cancelTopView.setLayoutParams(params);
    }

    public int getCancelTopHeight() {
        return UIHelper.dip2px(activity, 8);
    }

    //字符集合的显示
    public void populateItems(List<String> items) {
        // Clears old rows, so calling this again replaces the rows instead of appending to them.
        listLayout.removeAllViews();
        //1个元素
        if (items.size() == 1) {
            // A lone row gets no padding, the Single background and no divider, and its tap
            // reports index 0.
            scrollView.setPadding(0, 0, 0, 0);
            View singleItemView = createItemView(items.get(0), ItemType.Single, 0);
            listLayout.addView(singleItemView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            singleItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) itemClickListener.click(0);
                }
            });
        } else {
            // Every row is 50 dp tall, so the total is 50 dp times the item count. Example: if
            // dip2px gives 150 px for 50 dp and the screen is 1920 px tall, maxHeight is 1152; 7
            // rows need 1050 and fit, while 8 rows need 1200 and scroll.
            int totalHeight = UIHelper.dip2px(getContext(), 50) * items.size();
            int maxHeight = UIHelper.getScreenHeight(activity) * 3 / 5;
            boolean needScroll = false;
            //修改滚动视图的高度
            if (totalHeight > maxHeight) {
                // Scroll mode caps the container at maxHeight and pads it 4 dp at top and bottom.
                needScroll = true;
                int padding = UIHelper.dip2px(getContext(), 4);
                scrollView.setPadding(0, padding, 0, padding);
                ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                lp.height = maxHeight;
                scrollView.setLayoutParams(lp);
            } else {
                scrollView.setPadding(0, 0, 0, 0);
            }
            View view;
            for (int i = 0; i < items.size(); i++) {
                // A final copy lets each row's listener report its own index.
                final int position = i;
                //在滚动中
                if (needScroll) {
                    // In a scrolling list every row uses the Center background and is followed by
                    // a divider, the last row included.
                    view = createItemView(items.get(i), ItemType.Center, i);
                    listLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    View divider = createDivider();
                    listLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {//顶部
                    // In a fixed list the first row is Top with a divider, the last is Bottom with
                    // none, and the rest are Center with a divider; two rows give Top, divider,
                    // Bottom.
                    if (i == 0) {
                        view = createItemView(items.get(i), ItemType.Top, i);
                        listLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        View divider = createDivider();
                        listLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if (i == items.size() - 1) {//底部
                        view = createItemView(items.get(i), ItemType.Bottom, i);
                        listLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {//中间
                        view = createItemView(items.get(i), ItemType.Center, i);
                        listLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        View divider = createDivider();
                        listLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }

                // view is the row just added, never a divider. The dialog is dismissed before the
                // callback runs.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (itemClickListener != null) itemClickListener.click(position);
                    }
                });
            }
        }
    }

    //点击回调的设置
    public void setOnItemClickListener(OnItemClickListen listener) {
        // Read when a row is tapped, so the listener can be set any time before that.
        this.itemClickListener = listener;
    }

    //设置文字颜色
    public void setItemTextColor(int position, int color) {
        // The map is created on first use, and a later call for the same position overwrites the
        // color. Colors apply only to rows built after the call.
        if (itemTextColors == null) {
            itemTextColors = new HashMap<>();
        }
        itemTextColors.put(position, color);
    }

    //分割线
    private View createDivider() {
        // setHeight takes pixels, so the separator is exactly 1 px tall.
        TextView divider = new TextView(getContext());
        divider.setHeight(1);
        divider.setBackgroundColor(Color.parseColor("#c1c1c1"));
        return divider;
    }

    //创建一个元素
    private View createItemView(String strText, ItemType type, int position) {
        TextView item = new TextView(getContext());
        item.setText(strText);
        item.setGravity(Gravity.CENTER);
        //默认字体大小
        item.setTextSize(16);
        // A color set for this index takes precedence; otherwise the fixed default color is used.
        if (itemTextColors != null && itemTextColors.containsKey(position)) {
            item.setTextColor(itemTextColors.get(position));
        } else {
            item.setTextColor(Color.parseColor("#3D3D3D"));
        }
        // The fixed 50 dp height matches the per-row figure used for totalHeight in populateItems.
        item.setHeight(UIHelper.dip2px(getContext(), 50));
        //判断布局的背景
        switch (type) {
            case Top:
                item.setBackgroundResource(R.drawable.selector_bottom_dialog_item_top);
                break;
            case Bottom:
                item.setBackgroundResource(R.drawable.selector_bottom_dialog_item_bottom);
                break;
            case Center:
                item.setBackgroundResource(R.drawable.selector_bottom_dialog_item_center);
                break;
            case Single:
                item.setBackgroundResource(R.drawable.selector_bottom_dialog_item_single);
                break;
        }

        return item;
    }


    //显示 数据是 集合
    public void showItems(List<String> data) {
        // Throws NullPointerException for an empty list as well as for null, so populateItems
        // never gets zero rows through this path.
        if (data == null || data.size() == 0)
            throw new NullPointerException(
                    "MyBottomListDialog create " + "imageList should not be null or size==0");
        items = data;
        create(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.BottomAlertAni);
    }

    //显示 数据是 数组
    public void showItemArray(String[] arrayItems) {
        if (arrayItems == null || arrayItems.length == 0) {
            throw new NullPointerException("MyBottomListDialog create imageList should not be null or size==0");
        }
        // Arrays.asList wraps the array without copying it, so later changes to the array show up
        // in the list.
        List<String> itemList = Arrays.asList(arrayItems);
        showItems(itemList);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_list;
    }
}
