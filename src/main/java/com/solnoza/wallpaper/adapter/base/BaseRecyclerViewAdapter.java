/*
 * Base multi-type list adapter that owns a shared placeholder used when the list is loading or
 * empty. The constructor stores the activity, calls the subclass's setupViews hook, turns on a
 * slide-in-from-bottom load animation, and then builds the EmptyViewHolder. That holder inflates
 * the placeholder and registers it as the adapter's empty view. showLoading and showEmpty switch
 * which placeholder children are visible. A click on the placeholder text is passed to an optional
 * OnEmptyClickListener as a retry request.
 */
package com.solnoza.wallpaper.adapter.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnoza.wallpaper.R;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T extends BaseItem> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    protected Activity activity;
    private EmptyViewHolder emptyView;
    public BaseRecyclerViewAdapter(Activity activity, List<T> data) {
        super(data);
        this.activity=activity;
        // setupViews runs inside this superclass constructor, before the subclass constructor body
        // and field initializers run, so subclass fields are still unassigned when it is called.
        setupViews();
        openLoadAnimation();
        // The second call sets SLIDEIN_BOTTOM as the animation type, replacing the default chosen
        // by the call before it.
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Must come after activity is assigned, because the inner holder inflates its layout
        // through the outer activity field.
        emptyView = new EmptyViewHolder();
    }

    protected abstract void setupViews();


    public EmptyViewHolder getEmptyView() {
        return emptyView;
    }

    public void showLoading(){
        emptyView.getImage().setVisibility(View.GONE);
        emptyView.getText().setVisibility(View.GONE);
        emptyView.getProgress().setVisibility(View.VISIBLE);
    }

    public void showEmpty(){
        emptyView.getImage().setVisibility(View.VISIBLE);
        emptyView.getText().setVisibility(View.VISIBLE);
        emptyView.getProgress().setVisibility(View.GONE);
    }

    public void checkEmpty(){
        // Does nothing when the list has items, so it never hides a loading state or an empty
        // state that is already showing.
        if (getData().size()==0){
            showEmpty();
        }
    }

    public class EmptyViewHolder implements View.OnClickListener {
        ImageView image;
        TextView text;
        View progress;
        OnEmptyClickListener listener;

        public EmptyViewHolder() {
            // The view is inflated with no parent, and setEmptyView hands it to the adapter, which
            // shows it when the data list is empty.
            final View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
            setEmptyView(view);
            image = view.findViewById(R.id.empty_image);
            text = view.findViewById(R.id.empty_text);
            progress = view.findViewById(R.id.empty_progress);
            // Only the text view takes clicks, so tapping the image or the progress view does
            // nothing.
            text.setOnClickListener(this);
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getText() {
            return text;
        }

        public View getProgress() {
            return progress;
        }

        @Override
        public void onClick(View view) {
            // If no listener has been set, the tap is ignored.
            if (listener!=null){
                listener.onRetry();
            }
        }

        public void setListener(OnEmptyClickListener listener) {
            this.listener = listener;
        }
    }

    public interface OnEmptyClickListener{
        void onRetry();
    }
}
