package ca.zenvazo.optinlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.config.OptInConfig;
import ca.zenvazo.optinlibrary.dialogs.OkConfirmationDialog;
import ca.zenvazo.optinlibrary.dialogs.ReloadSkipConfirmationDialog;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;
import ca.zenvazo.optinlibrary.network.NetworkRequestBuilder;

/**
 * The opt-in screen: the terms in a web view, in English or French, and the opt-in and opt-out
 * buttons, in the config's colours. The user's choice is posted to the decision-state server, then
 * returned as the result under "OptInActivity.OPTIN_DECISION" and handed to OptIn. Terms that fail
 * to load offer a reload, or a skip that leaves the decision undecided.
 */
public final class OptInActivity extends AppCompatActivity
        implements ReloadSkipConfirmationDialog.Callback, OkConfirmationDialog.Callback {

    public static final String TAG = LogUtils.makeLogTag(OptInActivity.class);
    public static final String OPTIN_CONFIG = "OptInActivity.OPTIN_CONFIG";
    public static final String OPTIN_DECISION = "OptInActivity.OPTIN_DECISION";

    private OptInConfig config;
    private OptInConfig.LanguageCode language;
    private WebView webView;
    private Button optInButton;
    private Button optOutButton;
    private Button languageButton;
    private boolean delivered;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra(OPTIN_CONFIG);
        if (config == null) {
            LogUtils.LOGE(TAG, "onCreate: no valid config was given");
            finishWith(OptIn.DecisionState.NOT_APPROPRIATE);
            return;
        }
        // A screen started on its own still posts through OptIn, which needs a config.
        if (OptIn.getInstance().mConfig == null) OptIn.getInstance().setConfig(config);
        language = savedInstanceState != null
                ? (OptInConfig.LanguageCode) savedInstanceState.getSerializable("language")
                : config.getDefaultLanguageCode();

        setContentView(R.layout.activity_optin);
        getWindow().setStatusBarColor(config.getStatusbarBackgroundColor());
        findViewById(android.R.id.content).setBackgroundColor(config.getWindowBackgroundColor());
        findViewById(R.id.toolbar).setBackgroundColor(config.getToolbarBackgroundColor());
        ((ImageView) findViewById(R.id.img_logo)).setImageResource(config.getToolbarLogoResourceId());

        languageButton = findViewById(R.id.btn_language);
        languageButton.setTextColor(config.getToolbarTextColor());
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = language == OptInConfig.LanguageCode.ENGLISH
                        ? OptInConfig.LanguageCode.FRENCH : OptInConfig.LanguageCode.ENGLISH;
                showLanguage();
            }
        });

        optInButton = findViewById(R.id.btn_optin);
        optInButton.setBackgroundColor(config.getOptInBackgroundColor());
        optInButton.setTextColor(config.getOptInTextColor());
        optInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decide(OptIn.DecisionState.OPTED_IN);
            }
        });

        optOutButton = findViewById(R.id.btn_optout);
        optOutButton.setBackgroundColor(config.getOptOutBackgroundColor());
        optOutButton.setTextColor(config.getOptOutTextColor());
        optOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the free flow, opting out is confirmed with the config's message first.
                if (config.getFlowType() == OptInConfig.FlowType.FREE) {
                    try {
                        OkConfirmationDialog.newInstance(OptInActivity.this, null,
                                config.getMessageOnOptOutForFlowTypeFree(language))
                                .show(getSupportFragmentManager(), OkConfirmationDialog.TAG);
                    } catch (InvalidLanguageCodeException e) {
                        decide(OptIn.DecisionState.OPTED_OUT);
                    }
                } else {
                    decide(OptIn.DecisionState.OPTED_OUT);
                }
            }
        });

        webView = findViewById(R.id.webview);
        NetworkRequestManager.init(getApplicationContext(), config.getConnectionTimeoutMs());
        showLanguage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("language", language);
    }

    private void showLanguage() {
        final boolean english = language == OptInConfig.LanguageCode.ENGLISH;
        // The button offers the other language.
        languageButton.setText(english ? "FR" : "EN");
        try {
            optInButton.setText(config.getOptInLabel(language));
            optOutButton.setText(config.getOptOutLabel(language));
        } catch (InvalidLanguageCodeException e) {
            LogUtils.LOGE(TAG, "showLanguage: no labels for " + language, e);
        }
        loadTerms();
    }

    private void loadTerms() {
        final String url;
        try {
            url = config.getTermsAndConditionsHtmlUrl(language);
        } catch (InvalidLanguageCodeException e) {
            onTermsFailed();
            return;
        }
        NetworkRequestManager.addRequests(false, NetworkRequestBuilder.getTermsAndConditions(url, config.getAuthToken(),
                response -> webView.loadDataWithBaseURL(url, response, "text/html", "utf-8", null),
                error -> {
                    LogUtils.LOGE(TAG, "loadTerms: " + error, error);
                    onTermsFailed();
                }));
    }

    private void onTermsFailed() {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) return;
        final boolean english = language == OptInConfig.LanguageCode.ENGLISH;
        ReloadSkipConfirmationDialog.newInstance(
                getString(english ? R.string.reload_skip_message_en : R.string.reload_skip_message_fr),
                getString(english ? R.string.reload_button_label_en : R.string.reload_button_label_fr),
                getString(english ? R.string.skip_button_label_en : R.string.skip_button_label_fr))
                .show(getSupportFragmentManager(), ReloadSkipConfirmationDialog.TAG);
    }

    @Override
    public void onReloadConfirmationButtonClicked() {
        loadTerms();
    }

    @Override
    public void onSkipConfirmationButtonClicked() {
        finishWith(OptIn.DecisionState.UNDECIDED);
    }

    @Override
    public void onOkConfirmationDialogClosed() {
        decide(OptIn.DecisionState.OPTED_OUT);
    }

    /** Posts the decision off the main thread (the post waits for the server), then returns it. */
    private void decide(final OptIn.DecisionState decisionState) {
        optInButton.setEnabled(false);
        optOutButton.setEnabled(false);
        HandlerHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                OptIn.getInstance().postDecisionStateToRemote(getApplicationContext(), decisionState);
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWith(decisionState);
                    }
                });
            }
        });
    }

    private void finishWith(OptIn.DecisionState decisionState) {
        final Intent data = new Intent().putExtra(OPTIN_DECISION, decisionState);
        setResult(RESULT_OK, data);
        deliver(RESULT_OK, data);
        finish();
    }

    /** OptIn waits for the screen's answer when it started it for a result. */
    private void deliver(int resultCode, Intent data) {
        if (delivered) return;
        delivered = true;
        if (getCallingActivity() != null) OptIn.getInstance().onActivityResult(OptIn.OPTIN_REQUEST_CODE, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Leaving without a choice answers that no decision was made.
        if (isFinishing()) deliver(RESULT_CANCELED, null);
        super.onDestroy();
    }
}
