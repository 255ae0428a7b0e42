/*
 * Binds an FAQ item whose ConstraintLayout root holds the question text, the answer text and an
 * expand/collapse checkbox. The inflate overloads inflate the layout and pass the root to bind.
 * bind requires all three children and throws on the first missing one, naming its resource.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutFaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkExpandCollapse;

  @NonNull
  public final TextView txtFaqAnswer;

  @NonNull
  public final TextView txtFaqQuestion;

  private LayoutFaqItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkExpandCollapse, @NonNull TextView txtFaqAnswer,
      @NonNull TextView txtFaqQuestion) {
    this.rootView = rootView;
    this.chkExpandCollapse = chkExpandCollapse;
    this.txtFaqAnswer = txtFaqAnswer;
    this.txtFaqQuestion = txtFaqQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup's ID, so the message after the labeled block names the missing
    // view.
    int id;
    missingId: {
      id = R.id.chk_expand_collapse;
      AppCompatCheckBox chkExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (chkExpandCollapse == null) {
        break missingId;
      }

      id = R.id.txt_faq_answer;
      TextView txtFaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtFaqAnswer == null) {
        break missingId;
      }

      id = R.id.txt_faq_question;
      TextView txtFaqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtFaqQuestion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A root of another
      // type therefore passes the checks and then fails here with ClassCastException.
      return new LayoutFaqItemBinding((ConstraintLayout) rootView, chkExpandCollapse, txtFaqAnswer,
          txtFaqQuestion);
    }
    // For example, a layout with the checkbox but no answer text stops at txt_faq_answer and never
    // looks up the question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
