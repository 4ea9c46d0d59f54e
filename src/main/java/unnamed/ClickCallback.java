package unnamed;

/**
 * Told when a carousel page is clicked.
 */
public interface ClickCallback {
    /**
     * No page index is passed, so the receiver cannot tell pages apart.
     */
    void onClick();
}
