package unnamed;

/**
 * Told the number of stars the user picked on a RatingBarLayout.
 */
public interface OnClickStarListener {

    /**
     * Called once per pick with the chosen number of stars.
     */
    void onStarClick(int numberOfStar);
}
