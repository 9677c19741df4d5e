package app.sort;

import app.model.FileItem;

import java.io.File;
import java.util.Comparator;

/**
 * Orders Home list rows: kinds 3 and 4 by date, 5 and 6 by name (ignoring case), 7 and 8 by size,
 * the odd kind of each pair ascending and the even one descending.
 */
public final class ComparatorFactory implements Comparator<FileItem> {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(FileItem a, FileItem b) {
        switch (kind) {
            case 3:
                return Long.compare(new File(a.path).lastModified(), new File(b.path).lastModified());
            case 4:
                return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
            case 5:
                return a.name.compareToIgnoreCase(b.name);
            case 6:
                return b.name.compareToIgnoreCase(a.name);
            case 7:
                return Long.compare(new File(a.path).length(), new File(b.path).length());
            default:
                return Long.compare(new File(b.path).length(), new File(a.path).length());
        }
    }
}
