/*
 * Builder.create() fills the dialog's controller, and onCreate() later lays the dialog out. It
 * sets the layout, finds its views and hands them to the controller, then shows or hides each part
 * by whether it has content. Key events go through keyForwarder before the platform's own dialog
 * dispatch, which handleKeyEvent exposes. The controller's fields must be set before the dialog is
 * created, because onCreate reads them when it runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tormerio.pdreader.R;

/**
 * Confirmation and form dialog. Its title, message, custom view and buttons are kept in its
 * DialogController and shown in the layout that the controller reads from the theme.
 */
public class AlertDialog extends Dialog {
    public final DialogController controller;
    public final DialogKeyForwarder keyForwarder = new DialogKeyForwarder(this);

    public AlertDialog(Context context) {
        super(context);
        // getWindow() works here because the Dialog constructor has already made the window. The
        // controller is given the context, this dialog and that window.
        controller = new DialogController(getContext(), this, getWindow());
    }

    /** The dialog takes the window features its controller requests itself. */
    public final AlertDialog getDelegate() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogController c = controller;
        // findViewById below finds nothing until this layout is set, so the content view must be
        // set first.
        setContentView(c.dialogLayoutRes);
        c.titleView = findViewById(R.id.alertTitle);
        c.messageView = findViewById(R.id.message);
        c.customPanel = findViewById(R.id.custom);
        // These references are stored in the controller so that a click handler can tell which
        // button was pressed by comparing the clicked view with them.
        c.positiveButton = findViewById(R.id.button1);
        c.negativeButton = findViewById(R.id.button2);
        // When showTitle is false, the title view is hidden even if a title was set.
        showText(c.titleView, c.showTitle ? c.title : null);
        showText(c.messageView, c.message);
        // customPanel is cast to ViewGroup, so the layout's custom id must name a container.
        // Without a custom view, the empty panel is hidden.
        if (c.customView != null) {
            ((ViewGroup) c.customPanel).addView(c.customView);
        } else {
            c.customPanel.setVisibility(View.GONE);
        }
        // A button whose text is null, for example one the Builder never set, is hidden. Both
        // buttons still get the controller's shared click handler.
        showText(c.positiveButton, c.positiveButtonText);
        showText(c.negativeButton, c.negativeButtonText);
        c.positiveButton.setOnClickListener(c.buttonHandler);
        c.negativeButton.setOnClickListener(c.buttonHandler);
    }

    /**
     * Null text hides the view with GONE, so it takes no space. An empty but non-null string keeps
     * the view visible.
     */
    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to keyForwarder first, and its answer becomes the dispatch result.
        return keyForwarder.onKeyEvent(event);
    }

    public final boolean handleKeyEvent(KeyEvent event) {
        // Calls the platform Dialog dispatch directly and skips the override above.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Collects the title, message, custom view, buttons and cancelable flag; create() makes the
     * dialog holding them.
     */
    public static final class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        /**
         * Starts as true, so a built dialog is cancelable unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setView(View view) {
            this.view = view;
            return this;
        }

        public final Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public final Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Whether back and outside taps cancel the dialog. */
        public final Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public final Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public final Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public final AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.controller.title = title;
            dialog.controller.message = message;
            dialog.controller.customView = view;
            // setButton runs only for a button with text, so a listener given with null text is
            // dropped.
            if (positiveText != null) {
                dialog.controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
