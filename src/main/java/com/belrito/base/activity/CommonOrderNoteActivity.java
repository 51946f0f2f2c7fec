package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import app.callbacks2.ModeCallback;
import app.checkout.AppUtils;
import app.listeners2.UpdateNoteDefinition;
import app.listeners2.UpdateNoteHandler;

/**
 * The order note of the checkout: shown, edited and saved on the storefront checkout; the answer
 * goes through ModeCallback to OrderNoteResultRunnable, and a saved note ends the screen with RESULT_OK.
 */
public class CommonOrderNoteActivity extends BelritoBaseActivity {

    public View progressLayout;
    public EditText noteInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        progressLayout = findViewById(R.id.progressLayout);
        noteInput = findViewById(R.id.orderNoteInput);
        if (BelritoApplication.instance.cart != null) {
            noteInput.setText(BelritoApplication.instance.cart.t());
        }
        findViewById(R.id.orderNoteSave).setOnClickListener(view -> saveNote(noteInput.getText().toString()));
    }

    /** Sends the note as the checkout's; the answer comes back on this screen's UI thread. */
    public void saveNote(String note) {
        progressLayout.setVisibility(View.VISIBLE);
        app.api.Order.MutationRequest mutation = aa.o_2.d(AppUtils.directives(), new UpdateNoteDefinition(note));
        BelritoApplication.instance.graphClient().mutateGraph(mutation).enqueue(new UpdateNoteHandler(mutation, new ModeCallback(this, 0)));
    }
}
