/*
 * Reads an image file, rejects it when either dimension exceeds a limit, and re-encodes the
 * decoded pixels into a byte array in the format named by the file's extension.
 */
package ble.support.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.openide.util.Exceptions;

/**
 *
 * Konverterar en bildfil till en bytearray.
 *
 */
public class ImageFileConverter {
    private final File imageFile;
    private final int maxWidth;
    private final int maxHeight;


    /** Defaultkonstruktorn konverterar med max bredd/höjd satta till 4000 x 6000 pixlar. */
    public ImageFileConverter(File imageFile) {
        this(imageFile, 4000, 6000);
    }


    public ImageFileConverter(File imageFile, int maxWidth, int maxHeight) {
        this.imageFile = imageFile;
        this.maxWidth  = maxWidth;
        this.maxHeight = maxHeight;
    }


    public byte[] getAsByteArray() {
        try {
            BufferedImage backgroundImage = ImageIO.read(imageFile);
            if (backgroundImage == null) {
                throw new IOException("Okänt bildformat: " + imageFile.getName());
            }
            // Limits are inclusive: with the defaults a 4000 x 6000 image passes, while one 4001
            // pixels wide throws.
            if (backgroundImage.getWidth() > maxWidth || backgroundImage.getHeight() > maxHeight) {
                // Unchecked, so the IOException handler below does not catch it and it reaches the
                // caller.
                throw new ImageTooLargeException(imageFile.getName() + " (" + backgroundImage.getWidth() + " x " + backgroundImage.getHeight() + ")");
            }
            // Text after the last dot: "logo.png" gives "png"; without a dot the whole name is
            // used.
            String fileSuffix = imageFile.getName().substring(imageFile.getName().lastIndexOf(".") +1);
            //
            // Returnera filinnehåll i en ByteArrayOutputStream
            //
            ByteArrayOutputStream backgroundImageStream = new ByteArrayOutputStream();
            if (!ImageIO.write(backgroundImage, fileSuffix, backgroundImageStream)) {
                throw new IOException("Bilden kan inte skrivas som " + fileSuffix + ": " + imageFile.getName());
            }
            return backgroundImageStream.toByteArray();
        } catch (IOException ex) {
            // Read or write failures, also an unknown format, are logged and the caller receives null.
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

}
