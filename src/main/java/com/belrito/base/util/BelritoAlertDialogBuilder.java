package com.belrito.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.R;

/**
 * The app's dialog: an optional icon and title, a message, a confirm button and an extra action
 * button. A button whose title is null stays hidden until the caller gives it a text and shows it.
 */
public class BelritoAlertDialogBuilder {

    public final Context context;
    public final String title;
    public final String message;
    public final String confirmTitle;
    public final String actionTitle;
    /** A drawable shown above the title, or -1 for none. */
    public final int icon;
    /** A colour resource for both buttons, or -1 to leave them as the helper styles them. */
    public final int buttonColor;

    /** Set by {@link #show()}. */
    public AlertDialog dialog;
    public View view;

    public BelritoAlertDialogBuilder(Context context, String title, String message, String confirmTitle,
                                     String actionTitle, int icon, int buttonColor) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmTitle = confirmTitle;
        this.actionTitle = actionTitle;
        this.icon = icon;
        this.buttonColor = buttonColor;
    }

    public void show() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        if (icon != -1) {
            ImageView iconView = view.findViewById(R.id.alertIcon);
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            TextView titleView = view.findViewById(R.id.alertTitle);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.alertMessage)).setText(message);
        setUp(getConfirmButton(), confirmTitle);
        setUp(getActionButton(), actionTitle);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
    }

    public Button getConfirmButton() {
        return view.findViewById(R.id.alertConfirmButton);
    }

    public Button getActionButton() {
        return view.findViewById(R.id.alertActionButton);
    }

    private void setUp(Button button, String text) {
        if (buttonColor != -1) {
            button.setBackgroundColor(context.getResources().getColor(buttonColor));
        }
        if (text != null) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }
}
