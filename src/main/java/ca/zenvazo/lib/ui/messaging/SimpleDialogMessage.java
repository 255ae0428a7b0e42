package ca.zenvazo.lib.ui.messaging;

import android.content.DialogInterface;

/** A dialog message with only an OK button, no code and no click action unless a subclass gives them. */
public abstract class SimpleDialogMessage implements DialogMessage {
    @Override
    public String getCode() {
        return null;
    }

    @Override
    public int getPositiveResId() {
        return 0;
    }

    @Override
    public Integer getNegativeResId() {
        return null;
    }

    @Override
    public DialogInterface.OnClickListener getOnClickListener() {
        return null;
    }
}
