/*
 * Binds the dialog's own views on top of the base binding. The constructor first lets
 * BaseDialogFragment_ViewBinding bind its fields, then finds the title, the save button and the
 * recycler view in source and routes save clicks to onSaveClick. unbind reverses this, nulling the
 * fields and detaching the click listener before the base unbind runs.
 */
package ca.zenvazo.news.view.main.home.myfeed.customize;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

public class CustomizeMyFeedFavoritesDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private CustomizeMyFeedFavoritesDialogFragment target;

  private View saveButtonView;

  @UiThread
  public CustomizeMyFeedFavoritesDialogFragment_ViewBinding(
      CustomizeMyFeedFavoritesDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'mDialogTitle'", TextView.class);
    View view;
    // The save view is looked up once and kept in saveButtonView so unbind can remove its
    // listener; DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveButton' and method 'onSaveClick'");
    target.mSaveButton = Utils.castView(view, R.id.btn_save, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.mRecyclerViewMyFeedFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'mRecyclerViewMyFeedFavorites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomizeMyFeedFavoritesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitle = null;
    target.mSaveButton = null;
    target.mRecyclerViewMyFeedFavorites = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
