/*
 * Renders QR bitmaps with CodeUtils.createImage and decodes them with ZXing's QRCodeReader to
 * prove the text survives, with and without a logo bitmap. GraphicsMode NATIVE makes Robolectric
 * draw real pixels, which the decoder needs.
 */
package com.selvonix.wlwsdk.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The QR codes the app shows (receipt code, add-friend card) read back to their text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeUtilsTest {

    private static String read(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row, with a stride equal to the width, into one array for
        // RGBLuminanceSource. HybridBinarizer then reduces them to black and white for the reader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void codeReadsBackToItsTextEvenUnderALogo() throws Exception {
        String text = "{\"type\":\"addFriend\",\"账号\":\"13800000001\"}";
        Bitmap code = CodeUtils.createImage(text, 400, 400, null);
        assertEquals(400, code.getWidth());
        assertEquals(text, read(code));
        // A solid 60x60 logo covers 3600 of the code's 160000 pixels, about 2%, and the code must
        // still decode with it present.
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        assertEquals(text, read(CodeUtils.createImage(text, 400, 400, logo)));
        // Empty text gives null rather than an image.
        assertNull(CodeUtils.createImage("", 400, 400, null));
    }
}
