package app.input;

import android.view.KeyEvent;

/** Receives key events; true when the event was handled. */
public interface KeyEventListener {
    boolean onKeyEvent(KeyEvent event);
}
