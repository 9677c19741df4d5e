package listener;

/** Page events of the PDF view: the zero-based page shown and the document's page count. */
public interface ReaderCallbacks {
    void onPageChanged(int page, int pageCount);
}
