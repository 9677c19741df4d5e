/*
 * Holds one static, raw-typed list shared process-wide, starting empty.
 */
package app.files;

import java.util.ArrayList;

public abstract class FileCache {
    public static final ArrayList pendingFiles = new ArrayList<>();
}
