package ca.zenvazo.lib.ui.messaging;

import android.content.DialogInterface;

/**
 * A message the messaging manager shows in a dialog: its text and code, its buttons (a positive
 * text of 0 or less is OK; no negative text, no negative button) and what a click does.
 */
public interface DialogMessage {
    String getCode();

    String getMessage();

    int getPositiveResId();

    Integer getNegativeResId();

    DialogInterface.OnClickListener getOnClickListener();
}
