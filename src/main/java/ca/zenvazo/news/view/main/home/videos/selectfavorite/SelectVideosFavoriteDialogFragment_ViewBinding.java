package ca.zenvazo.news.view.main.home.videos.selectfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

/**
 * Looks up the dialog's title and list views. Both ids are required, so a layout missing either
 * one fails at bind time.
 */
public class SelectVideosFavoriteDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SelectVideosFavoriteDialogFragment target;

  @UiThread
  public SelectVideosFavoriteDialogFragment_ViewBinding(SelectVideosFavoriteDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mRecyclerViewVideosFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'mRecyclerViewVideosFavorites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectVideosFavoriteDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitle = null;
    target.mRecyclerViewVideosFavorites = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
