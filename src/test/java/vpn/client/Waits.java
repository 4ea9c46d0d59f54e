package vpn.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import vpn.wallet.VpnWallet;

/** The tests' waits for the app's background threads and its main looper (its clock too). */
public final class Waits {

    private Waits() {
    }

    /** Gives the background threads a moment, then runs the main looper millis on. */
    public static void idle(long millis) {
        try {
            // The short real sleep gives background threads time to post their results before the
            // looper runs.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Moves the looper's clock by millis, so delayed tasks due within it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the threads and the main looper run, 50 ms at a time, until done holds. */
    public static void waitFor(BooleanSupplier done) {
        // At most 2000 rounds of 50 ms looper time (100 s), each with a 10 ms real sleep.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            idle(50);
        }
        // Checked again so a timeout fails only when the condition is still false.
        assertTrue(done.getAsBoolean());
    }

    /** The wallet's balance, read as its screens read it. */
    public static int points(AppCompatActivity activity) {
        // Stays -1 when no balance arrives within the wait.
        final int[] total = {-1};
        VpnWallet.get().getCurrentPoint(activity, new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Integer point) {
                total[0] = point;
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // One idle round gives the balance time to arrive.
        idle(50);
        return total[0];
    }
}
