package app.style;

import com.tormerio.pdreader.R;

/**
 * Attributes of the alertDialogStyle theme style, in the index order DialogController reads:
 * 0 layout, 1 button icon size, 2 button panel side layout, 3 list item layout, 4 list layout,
 * 5 multi-choice item layout, 6 showTitle, 7 single-choice item layout.
 */
public final class AlertDialogStyleable {
    public static final int[] ATTRS = R.styleable.AlertDialogStyleable;
}
