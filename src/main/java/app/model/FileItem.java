package app.model;

/** One PDF of the Home list: its file name, path, and the date and size shown in its row. */
public final class FileItem {
    public String name;
    public String path;
    public final String date;
    public final String size;

    public FileItem(String name, String path, String date, String size) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.size = size;
    }
}
