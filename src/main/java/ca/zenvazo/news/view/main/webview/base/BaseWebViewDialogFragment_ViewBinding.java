/*
 * Binds the web view dialog's views: the constructor looks up five required views by id into the
 * fragment's fields and wires the share button to onShareClick, after the base binding runs.
 * unbind clears them and refuses a second call.
 */
package ca.zenvazo.news.view.main.webview.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

public class BaseWebViewDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {

    private BaseWebViewDialogFragment target;

    /**
     * Kept separately so unbind can remove the click listener after the fragment's field is
     * nulled.
     */
    private View mShareButtonView;

    public BaseWebViewDialogFragment_ViewBinding(BaseWebViewDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mHeaderLogo = Utils.findRequiredViewAsType(source, R.id.img_header_logo, "field 'mHeaderLogo'", ImageView.class);
        target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'mDialogTitle'", TextView.class);
        // One lookup serves both the field and the click handler; the description string names
        // both in the failure message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_share, "field 'mShareButton' and method 'onShareClick'");
        target.mShareButton = Utils.castView(view, R.id.btn_share, "field 'mShareButton'", ImageButton.class);
        mShareButtonView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a
        // single share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_webview, "field 'mSwipeRefreshLayout'", BrandedSwipeRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", BaseWebView.class);
    }

    @Override
    public void unbind() {
        BaseWebViewDialogFragment target = this.target;
        // A null target means unbind already ran; a second call fails loudly instead of silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mHeaderLogo = null;
        target.mDialogTitle = null;
        target.mShareButton = null;
        target.mSwipeRefreshLayout = null;
        target.mWebView = null;

        mShareButtonView.setOnClickListener(null);
        mShareButtonView = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
