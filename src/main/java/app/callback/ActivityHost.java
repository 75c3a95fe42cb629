package app.callback;

/**
 * The activity that hosts the send screens.
 */
public interface ActivityHost {

    /**
     * Shows the send details: the selection's size and the estimated time, both as text.
     */
    void showDetail(String size, String time);
}
