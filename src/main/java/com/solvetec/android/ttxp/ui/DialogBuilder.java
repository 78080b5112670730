/*
 * Builds a themed Dialog from the R.layout.dialog layout through chained setters, then hands it
 * out with create(). Each setter finds a child view by id in the dialog's content and fills it.
 * Text arguments may be a string resource id or a String. setTitle and setButtons record the title
 * view and the left button, and create() uses those fields to strip the title area or button bar
 * that was never set, so all setters must run before create(). Button and list clicks dismiss the
 * dialog first, then notify the optional listener.
 */
package com.solvetec.android.ttxp.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solvetec.android.ttxp.R;

import java.util.ArrayList;

public class DialogBuilder {

    /**
     * Passed back to the button listener so one listener can tell several dialogs apart; it is 0
     * when the three-argument constructor is used.
     */
    public int dialogId;

    Context context;

    Dialog dialog;

    /**
     * Non-null only after setButtons; create() removes the whole button bar while it is still
     * null.
     */
    Button left;

    /**
     * Non-null only after setTitle; create() removes the title views while it is still null.
     */
    TextView title;

    int width;

    public DialogBuilder(Context context, int dialogId, int width, int height) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog);

        // Width is always applied; a height of 0 leaves the window's existing height attribute
        // untouched.
        dialog.getWindow().getAttributes().width = width;
        if (height != 0) {
            dialog.getWindow().getAttributes().height = height;
        }
        this.dialog = dialog;
        this.context = context;
        this.dialogId = dialogId;
    }

    public DialogBuilder(Context context, int width, int height) {
        this(context, 0, width, height);
    }

    @SuppressWarnings("unchecked")
    public DialogBuilder setTitle(Object title) {
        final TextView titleView = getView(R.id.dialog_title);
        titleView.setText(parseParam(title));
        this.title = titleView;
        return this;
    }

    @SuppressWarnings("unchecked")
    public DialogBuilder setMessage(Object message) {
        final TextView messageView = getView(R.id.dialog_message);
        // 设置可滑动TextView
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The text is parsed as HTML, so tags in the message are rendered rather than shown
        // literally.
        messageView.setText(Html.fromHtml(parseParam(message)));
        return this;
    }

    public DialogBuilder setButtons(final Object leftBtn, final Object rightBtn, final OnDialogButtonClickListener listener) {
        final Button left = getView(R.id.dialog_btn_left);
        left.setText(parseParam(leftBtn));
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the listener receives an already
                // dismissed dialog; with a null listener the click only closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogButtonClick(context, DialogBuilder.this, dialog, dialogId, OnDialogButtonClickListener.BUTTON_LEFT);
                }
            }

        });

        this.left = left;
        final Button right = getView(R.id.dialog_btn_right);

        // An empty right label hides the right button, which gives a single-button dialog.
        if ("".equals(parseParam(rightBtn))) {
            right.setVisibility(View.GONE);
        } else {

            right.setVisibility(View.VISIBLE);
            right.setText(parseParam(rightBtn));
            right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDialogButtonClick(context, DialogBuilder.this, dialog, dialogId, OnDialogButtonClickListener.BUTTON_RIGHT);
                    }
                }

            });
        }

        return this;
    }

    public Dialog create() {
        final View titleLayoutView = getView(R.id.dialog_title_view);

        // The unused areas are removed rather than hidden, so they take no space; these checks
        // depend on setButtons and setTitle having run before this call.
        if (left == null) {
            final ViewGroup btnsLayout = getView(R.id.dialog_btns_layout);
            final ViewGroup root = getView(R.id.dialog_root);
            root.removeView(btnsLayout);
        }

        if (title == null) {
            final TextView titleLayout = getView(R.id.dialog_title);
            final ViewGroup root = getView(R.id.dialog_root);
            root.removeView(titleLayout);
            root.removeView(titleLayoutView);
        }

        return dialog;
    }

    public DialogBuilder setView(View view) {
        final ViewGroup messageLayout = getView(R.id.dialog_message_layout);
        // Clears the message area first, so the given view replaces any message or earlier view
        // instead of stacking under it.
        messageLayout.removeAllViews();
        messageLayout.addView(view);
        return this;
    }

    public DialogBuilder setView(int layout) {
        final ViewGroup parent = getView(R.id.dialog_message_layout);
        // Inflating against the parent without attaching lets the layout's own layout params
        // apply; setView(View) then does the attaching.
        final View view = LayoutInflater.from(context).inflate(layout, parent, false);

        return setView(view);
    }

    /**
     * The cast is unchecked: the caller's target type decides it, and a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int id) {
        return (T) dialog.findViewById(id);
    }

    /**
     * Integer arguments are resolved as string resource ids, and String arguments are used as they
     * are; any other type, null included, yields null.
     */
    private String parseParam(Object param) {
        String output = null;
        if (param instanceof Integer) {
            output = context.getString((Integer) param);
        } else if (param instanceof String) {
            output = param.toString();
        }

        return output;
    }

    public DialogBuilder setItems(final String[] items, final OnDialogItemClickListener listener) {
        // Replaces the message area with the R.layout.list content, whose ListView must carry the
        // id android.R.id.list.
        setView(R.layout.list);
        final ListView listView = getView(android.R.id.list);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_dialog_textview, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position passed back is the tapped index into items.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogItemClick(context, DialogBuilder.this, dialog, position);
                }
            }

        });

        return this;
    }

    public DialogBuilder setItems(final int arrayId, final OnDialogItemClickListener listener) {

        final String[] items = context.getResources().getStringArray(arrayId);

        return setItems(items, listener);
    }

    public DialogBuilder setItems(final ArrayList<String> sList, final OnDialogItemClickListener listener) {
        // Copies the list into an array in order; an empty list gives a dialog with no rows.
        final String[] items = new String[sList.size()];
        for (int i = 0; i < sList.size(); i++) {
            items[i] = sList.get(i);
        }
        return setItems(items, listener);
    }

    public interface OnDialogItemClickListener {
        void onDialogItemClick(Context context, DialogBuilder builder, Dialog dialog, int position);
    }

    public interface OnDialogButtonClickListener {
        public static final int BUTTON_LEFT = 0;

        public static final int BUTTON_RIGHT = 1;

        void onDialogButtonClick(Context context, DialogBuilder builder, Dialog dialog, int dialogId, int which);
    }

}
