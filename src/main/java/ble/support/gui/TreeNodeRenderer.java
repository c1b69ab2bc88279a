/*
 * Tree cell renderer with black text whether selected or not and a white background when not
 * selected. The selection background is the theme's dark label colour, read once when the renderer
 * is constructed.
 */
package ble.support.gui;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Used to correct the styling (black on white) of a tree component.
 */
public class TreeNodeRenderer extends DefaultTreeCellRenderer {

    public TreeNodeRenderer() {
        super();
        setTextNonSelectionColor(Color.BLACK);
        setTextSelectionColor(Color.BLACK);
        setBackgroundNonSelectionColor(Color.WHITE);
        setBackgroundSelectionColor(LAFProperties.getInstance().getDarkLabelColor());

    }
}
