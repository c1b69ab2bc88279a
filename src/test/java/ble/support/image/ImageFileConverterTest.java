/*
 * Checks that ImageFileConverter gives back bytes that decode to an image of the source's size
 * when it fits the limits. It also checks that it throws ImageTooLargeException, naming the actual
 * size, when one side is over.
 */
package ble.support.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

import static org.junit.Assert.*;

public class ImageFileConverterTest {

    /**
     * Writes an RGB PNG of the given size to a temp file deleted at JVM exit, so only the size
     * decides each test's outcome.
     */
    private static File image(int width, int height) throws Exception {
        File file = File.createTempFile("logo", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void imageIsReencodedInItsOwnFormat() throws Exception {
        byte[] bytes = new ImageFileConverter(image(30, 20), 30, 20).getAsByteArray();
        BufferedImage result = ImageIO.read(new ByteArrayInputStream(bytes));
        assertEquals(30, result.getWidth());
        assertEquals(20, result.getHeight());
    }

    @Test
    public void tooLargeImageIsRefused() throws Exception {
        try {
            // A height of 21 is one over the limit of 20, while the first test shows sizes equal
            // to the limits pass; fail() catches a call that returns normally.
            new ImageFileConverter(image(30, 21), 30, 20).getAsByteArray();
            fail();
        } catch (ImageTooLargeException expected) {
            assertTrue(expected.getMessage().endsWith("(30 x 21)"));
        }
    }
}
