package vpn.client.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareActivityTest {

    @Test
    public void qrCodeHoldsTheShareLink() throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        // The expected link is built from this build's package name rather than fixed.
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        assertEquals(link, ShareActivity.getShareLink(activity));
        // Reads the drawn bitmap back and decodes it with ZXing. This checks the QR content, not
        // just that an image exists.
        Bitmap qr = ((BitmapDrawable) activity.ivQrCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills ARGB ints row by row with a stride of one row width, the layout
        // RGBLuminanceSource takes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
    }
}
