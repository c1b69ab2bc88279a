/*
 * Icon loaded by name from the library's own icon resources, one folder per IconType, e.g.
 * "disk" in FatCow16 is icons/fatcow16/disk.png beside this class. A null or unknown name gives an
 * icon without an image that still carries its description.
 */
package ble.support.gui;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class VenusIcon extends ImageIcon {

    public VenusIcon(String name) {
        this(name, IconType.FatCow16);
    }

    public VenusIcon(String name, IconType iconType) {
        this(name, name, iconType);
    }

    public VenusIcon(String name, String description, IconType iconType) {
        URL url = name != null
                ? VenusIcon.class.getResource("icons/" + iconType.name().toLowerCase() + "/" + name + ".png") : null;

        if (url != null) {
            setImage(Toolkit.getDefaultToolkit().createImage(url));
        }
        setDescription(description);
    }

    public static Icon getIcon(String name) {
        return new VenusIcon(name);
    }

    public static Image getImage(String name) {
        return new VenusIcon(name).getImage();
    }
}
