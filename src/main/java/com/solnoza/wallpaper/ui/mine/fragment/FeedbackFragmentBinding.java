/*
 * Binds the feedback fragment's views: the constructor looks up required views in the source,
 * stores them in the fragment's fields and routes clicks on the QQ text and the post button to the
 * fragment's onViewClicked, and unbind reverses all of this. The constructor must run once after
 * the layout exists, and unbind once afterward, because a second unbind throws.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class FeedbackFragmentBinding<T extends FeedbackFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener from the QQ view.
   */
  private View feedbackQqView;

  /**
   * The post button has no fragment field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View feedbackPostView;

  public FeedbackFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.feedback_qq, "field 'feedbackQq' and method 'onViewClicked'");
    target.feedbackQq = finder.castView(view, R.id.feedback_qq, "field 'feedbackQq'", TextView.class);
    feedbackQqView = view;
    // Both clickable views call the same onViewClicked, so the fragment must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedbackItemContainer = finder.findRequiredViewAsType(source, R.id.feedback_item_container, "field 'feedbackItemContainer'", LinearLayout.class);
    target.feedbackContent = finder.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feedbackContact = finder.findRequiredViewAsType(source, R.id.feedback_contact, "field 'feedbackContact'", EditText.class);
    view = finder.findRequiredView(source, R.id.feedback_post, "method 'onViewClicked'");
    feedbackPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackQq = null;
    target.feedbackItemContainer = null;
    target.feedbackContent = null;
    target.feedbackContact = null;

    feedbackQqView.setOnClickListener(null);
    feedbackQqView = null;
    feedbackPostView.setOnClickListener(null);
    feedbackPostView = null;

    this.target = null;
  }
}
