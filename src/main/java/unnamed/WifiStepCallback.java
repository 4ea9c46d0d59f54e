package unnamed;

/**
 * Told by each WifiStepFragment when its step (1 security check, 2 boost, 3 speed test) is done.
 */
public interface WifiStepCallback {

    /**
     * Step 1 calls this a second after its verdict is shown.
     */
    void onFirstStepDone();

    void onSecondStepDone();

    void onThirdStepDone();
}
