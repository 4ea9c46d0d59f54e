package vpn.wallet;

import java.util.Arrays;
import java.util.List;

/**
 * The default values for the wallet.
 */
public final class WalletDefaults {

    /**
     * The default reward points of the lucky wheel.
     */
    static final List<Integer> defaultRewardPoints = Arrays.asList(10, 20, 40, 50, 100, 120, 150);

    /**
     * Seven entries, the same count as the default wheel points.
     */
    static final List<Integer> extraRewardPoints = Arrays.asList(50, 100, 250, 200, 300, 300, 1000);

    static final List<Integer> rewardOutcomes = Arrays.asList(1, 0);
}
