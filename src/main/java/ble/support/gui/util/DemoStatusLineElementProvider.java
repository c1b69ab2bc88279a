/*
 * Supplies the status line with a label whose text is empty, so the element takes a slot but shows
 * nothing.
 */
package ble.support.gui.util;

import java.awt.Component;

import javax.swing.JLabel;

import org.openide.awt.StatusLineElementProvider;

public class DemoStatusLineElementProvider implements StatusLineElementProvider
{
    @Override
    public Component getStatusLineElement()
    {
        return new JLabel();
    }
}
