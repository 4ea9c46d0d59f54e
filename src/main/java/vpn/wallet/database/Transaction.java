/*
 * Source-only IntDef for whether an entry earned (0) or spent (1) points. The point-sum SQL relies
 * on EARN being 0.
 */
package vpn.wallet.database;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({Transaction.EARN, Transaction.SPENT})
public @interface Transaction {
    int EARN = 0;
    int SPENT = 1;
}
