/*
 * Status-line element: a transparent one-row grid that holds the panel of each StatusIconGroup,
 * with a preferred size of 28 pixels per group by 24 pixels, so two groups give 56 by 24. Because
 * each group has a single panel, adding it here moves it from any earlier parent. setIcon simply
 * forwards to the group.
 */
package ble.support.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import org.jdesktop.swingx.JXPanel;
import org.openide.awt.StatusLineElementProvider;

/**
 * Panel that shows one small icon per status icon group in the statusbar.
 */
public class StatusIconPanel extends JXPanel implements StatusLineElementProvider {

    public StatusIconPanel() {
        setOpaque(false);
        setPreferredSize(new Dimension(28 * StatusIconGroup.values().length, 24));
        setLayout(new GridLayout(1, StatusIconGroup.values().length));
        for (StatusIconGroup aGroup : StatusIconGroup.values()) {
            add(aGroup.getPanel());
        }
    }

    @Override
    public Component getStatusLineElement() {
        return this;
    }

    public static void setIcon(StatusIconGroup aGroup, String aState, String aMessage) {
        aGroup.setIcon(aState, aMessage);
    }
}
