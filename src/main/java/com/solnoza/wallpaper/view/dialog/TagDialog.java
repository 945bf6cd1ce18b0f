/*
 * Dialog that lists ClassifyInfo items as tags in a TagFlowLayout, each with a randomly picked
 * outline and text color. The view is built in the a() override from the list given to the
 * constructor. Tag clicks come to this class and are forwarded to the listener stored by
 * setTagClickListener. setSelectedPosition goes through tagLayout, which is assigned only inside
 * a().
 */
package com.solnoza.wallpaper.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Random;

public class TagDialog extends com.flyco.dialog.d.a.a<TagDialog> implements TagFlowLayout.OnTagClickListener {

    private TagFlowLayout tagLayout;
    TagFlowLayout.OnTagClickListener tagClickListener;

    /**
     * Ten entries with "#15c981" listed twice, so a tag gets that color with probability 2 in 10
     * and each other color 1 in 10.
     */
    String[] colors = new String[]{"#fe7c2f", "#15c981", "#15c981", "#209deb", "#4250dd", "#b216d4", "#f341d4", "#1fbf7f", "#2ac3de", "#ffbe00"};

    public TagDialog(Context context, List<ClassifyInfo> items) {
        super(context);
        this.items = items;
    }
    private List<ClassifyInfo> items ;
    @Override
    public View a() {
        h(0.85f);
        View view = View.inflate(d_3, R.layout.dialog_tag_layout, null);
        tagLayout = (TagFlowLayout) view.findViewById(R.id.tag_layout);
        tagLayout.setAdapter(new TagAdapter<ClassifyInfo>(items) {
                                 @Override
                                 public View getView(FlowLayout parent, int position, ClassifyInfo info) {
                                     View view = LayoutInflater.from(d_3).inflate(R.layout.item_tag, null);
                                     TextView itemTV = (TextView) view.findViewById(R.id.text);
                                     itemTV.setText(info.getName());
                                     // mutate() gives this tag its own copy of the background
                                     // drawable, so setting its stroke does not recolor other tags
                                     // that share the same drawable resource.
                                     GradientDrawable background = (GradientDrawable) itemTV.getBackground().mutate();
                                     // A fresh Random on every getView call, so a tag's color is
                                     // picked anew each time its view is built.
                                     int index = new Random().nextInt(colors.length);
                                     int color = Color.parseColor(colors[index]);
                                     background.setStroke(2, color);
                                     itemTV.setTextColor(color);
                                     return view;
                                 }
                             }
        );
        tagLayout.setOnTagClickListener(this);
        return view;
    }

    @Override
    public void b() {

    }

    public void setTagClickListener(TagFlowLayout.OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public List<ClassifyInfo> getItems() {
        return items;
    }

    public void setSelectedPosition(int position) {
        tagLayout.getAdapter().setSelectedList(position);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Forwards only when a listener was set; without one, a tag click does nothing here.
        if (tagClickListener != null) {
            tagClickListener.onTagClick(view, position, parent);
        }
        return false;
    }

}
