/*
 * Restyles a bean tree view: an empty titled border, a translucent white background and no opacity
 * on the view itself. After pending events have run, it gives the viewport white at alpha 180 and
 * makes the viewport's direct Swing children non-opaque, so only children present at that moment
 * are affected.
 */
package ble.support.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.openide.explorer.view.BeanTreeView;

/**
 * Used to correct the styling (white on darker etc) of a bean tree view.
 */
public class StyledBeanTreeView extends BeanTreeView {

    public StyledBeanTreeView() {
        super();
        setBorder(new TitledBorder(""));
        setOpaque(false);
        setBackground(LAFProperties.TRANSPARENT_BACKGROUND);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                getViewport().setBackground(new Color(255, 255, 255, 180));
                for (Component aComp : getViewport().getComponents()) {
                    if (aComp instanceof JComponent) {
                        ((JComponent) aComp).setOpaque(false);
                    }
                }
            }
        });
    }
}
