package vpn.wallet;

/**
 * Receives the points a check-in or a wheel spin has won.
 */
interface RewardCallback {
    /**
     * points is the amount won, not the new balance.
     */
    void onReward(int points);
}
