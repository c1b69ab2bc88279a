/*
 * Renders a source image onto a new canvas of fixed size: the canvas is filled with a background
 * color, then the source is drawn at the insets. Size, insets and color are set beforehand, and
 * each get call builds a fresh image from the current settings.
 */
package ble.support.gui.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * En bild med fixerad storlek, där originalbilden ritas med angiven inset på en ifylld bakgrund.
 */
public class FixedSizeImage
{

    private final Image image;
    private int width = 0;
    private int height = 0;
    private int insetX = 0;
    private int insetY = 0;
    private Color fillColor;

    public static Color getDEFAULT_FILL_COLOR() {
        return DEFAULT_FILL_COLOR;
    }
    private static final Color DEFAULT_FILL_COLOR = Color.WHITE;

    public FixedSizeImage( Image image )
    {
        // Canvas size defaults to the source's own width and height.
        this (image, image.getWidth(null), image.getHeight(null));
    }


    public FixedSizeImage( Image image, int width, int height )
    {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public Image get()
    {
        // Example: a 100 x 50 canvas with insets 10 and 5 and a 100 x 50 source leaves a fill
        // border at left and top, while the source's last 10 columns and 5 rows are clipped.
        BufferedImage result = new BufferedImage(
                getWidth(),
                getHeight(),
                BufferedImage.TYPE_INT_ARGB
                );
        Graphics g = result.createGraphics();
        g.setColor( getFillColor() );
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage( image, getInsetX(), getInsetY(), null );
        // Only the Graphics is released; the returned image remains usable.
        g.dispose();
        return result;
    }


    public void setWidth( int width )
    {
        this.width = width;
    }


    public void setHeight( int height )
    {
        this.height = height;
    }


    public void setFillColor( Color fillColor )
    {
        this.fillColor = fillColor;
    }


    public void setInsetX( int insetX )
    {
        this.insetX = insetX;
    }


    public void setInsetY( int insetY )
    {
        this.insetY = insetY;
    }


    public int getWidth()
    {
        return width;
    }


    public int getHeight()
    {
        return height;
    }


    public int getInsetX()
    {
        return insetX;
    }


    public int getInsetY()
    {
        return insetY;
    }


    public Color getFillColor()
    {
        return fillColor;
    }

}
