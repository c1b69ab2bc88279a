/*
 * Each constant owns a map from state keys to icon names and one transparent panel that paints the
 * icon for its current state. setIcon looks up the state, builds a FatCow24 VenusIcon whose
 * description is the message, and hands it to the panel. The panel shows that description as its
 * tooltip and, when clicked, in a message dialog.
 */
package ble.support.gui;

import ble.support.gui.dialog.VenusDialog;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

public enum StatusIconGroup {

    /**
     * Each inner pair is {state key, icon name}; if a state key is repeated, the last pair wins.
     */
    USER(new String[][]{{"user", "user"}, {"no_user", "user_delete"}}),
    DATA_SOURCE(new String[][]{{"local", "computer"}, {"license", "computer_key"}, {"error", "computer_error"}});
    private final Map<String, String> iconMap = new HashMap<String, String>();
    final IconGroupPanel panel = new IconGroupPanel();

    StatusIconGroup(String[][] aIconArray) {
        for (String[] aRow : aIconArray) {
            iconMap.put(aRow[0], aRow[1]);
        }
    }

    public Map<String, String> getIconMap() {
        return iconMap;
    }

    public void setIcon(String aState, String aMessage) {
        // A state that is not in the map passes a null icon name.
        VenusIcon aIcon = new VenusIcon(iconMap.get(aState), aMessage, IconType.FatCow24);
        panel.setIcon(aIcon);
    }

    public JPanel getPanel() {
        return panel;
    }

    private class IconGroupPanel extends JXPanel {

        private VenusIcon icon = null;

        public IconGroupPanel() {
            setOpaque(false);
        }

        public void setIcon(VenusIcon aIcon) {
            this.icon = aIcon;
            setToolTipText(icon.getDescription());
            repaint();
        }

        @Override
        public void paint(Graphics aGraphics) {
            super.paint(aGraphics);
            // The icon is painted at the top-left corner, after the panel's normal painting.
            if (isVisible() && icon != null) {
                icon.paintIcon(this, aGraphics, 0, 0);
            }
        }

        @Override
        public void addNotify() {
            super.addNotify();
            // The listener opens a dialog with the icon description only while the panel is
            // visible and the icon has a description.
            addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent me) {
                    if (isVisible() && icon != null && icon.getDescription() != null) {
                        VenusDialog.showMessageDialog(icon.getDescription());
                    }
                }
            });
        }
    }
}
