/*
 * Source-only IntDef naming the activity a wallet entry came from. These values are what
 * WalletHistory.script and the script column hold.
 */
package vpn.wallet.database;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({Script.REWARD_WHEEL, Script.REWARD_CHECKIN, Script.REWARD_VIDEO, Script.REWARD_TAP
        , Script.REMOVE_AD, Script.VIP_SERVER, Script.FUNCTION, Script.UNDEFINED})
public @interface Script {

    int REWARD_WHEEL = 0;
    int REWARD_CHECKIN = 1;
    int REWARD_VIDEO = 2;
    int REWARD_TAP = 3;
    int REMOVE_AD = 4;
    int VIP_SERVER = 5;
    int FUNCTION = 6;
    int UNDEFINED = 7;

}
