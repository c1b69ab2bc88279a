/*
 * Unchecked; its message names the offending file and its pixel dimensions.
 */
package ble.support.image;

/**
 *
 * Slängs om bilden som anges som bakgrund är för stor i pixlar.
 *
 */
public class ImageTooLargeException extends RuntimeException {


    public ImageTooLargeException(String message) {
        super(message);
    }

}
