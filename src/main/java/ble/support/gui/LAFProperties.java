/*
 * Keeps the selected look-and-feel index in one eagerly created shared instance and maps that
 * index to theme colours and a background image. Every per-theme array has three entries, one for
 * each of NIMBUS_DEFAULT, VENUS_BLACK and AMBIENT_GREEN, and each getter reads the slot for the
 * current index. setSelectedLaf changes what later getter calls return, but it does not restyle
 * components that already exist. The class also installs combo box renderers and editors that read
 * the light-label colour whenever they draw, and it recursively applies the label colour to a
 * container's descendants.
 */
package ble.support.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Singleton bean for different look and feel properties.
 */
public class LAFProperties {

    /**
     * These constants double as indexes into the three-element colour and image arrays. Any other
     * value passed to setSelectedLaf makes the getters throw ArrayIndexOutOfBoundsException.
     */
    public static final int NIMBUS_DEFAULT = 0;
    public static final int VENUS_BLACK = 1;
    public static final int AMBIENT_GREEN = 2;
    /**
     * White at alpha 200 out of 255, about 78% opaque. The next colour uses alpha 128, about half
     * opaque.
     */
    public static final Color TRANSPARENT_BACKGROUND = new Color(255, 255, 255, 200);
    public static final Color SEMI_TRANSPARENT_BACKGROUND = new Color(255, 255, 255, 128);
    public static final Color ERROR_FOREGROUND_COLOR = new Color(183, 51, 25);
    private static final Color[] DEFAULT_LABEL = new Color[]{
            new Color(60, 59, 55), new Color(255, 204, 102), new Color(15, 20, 10)
    };
    private static final Color[] DARK_LABEL = new Color[]{
            new Color(202, 109, 6), new Color(202, 109, 6), new Color(150, 180, 40)
    };
    private static final Color[] LIGHT_LABEL = new Color[]{
            new Color(255, 204, 102), new Color(255, 204, 102), new Color(45, 50, 15)
    };
    private static final Color[] DEFAULT_GREY = new Color[]{
            new Color(236, 233, 216), new Color(70, 70, 70), new Color(80, 120, 20)
    };
    private static final Color[] NIMBUS_BASE = new Color[]{
            new Color(21, 21, 21), new Color(21, 21, 21), new Color(80, 120, 20)
    };
    private static final Color[] NIMBUS_BLUE_GREY = new Color[]{
            new Color(44, 44, 44), new Color(44, 44, 44), new Color(80, 120, 20)
    };
    private static final Color[] NIMBUS_CONTROL = new Color[]{
            new Color(40, 40, 40), new Color(40, 40, 40), new Color(150, 180, 80)
    };
    private static final Color[] NIMBUS_TEXT = new Color[]{
            Color.BLACK, Color.WHITE, Color.BLACK
    };
    /**
     * The three background images are loaded when the class is initialised, not when they are
     * first requested.
     */
    private static final Image[] BACKGROUND_IMAGE = new Image[]{
            VenusIcon.getImage("desktop1920x1200_nimbus"),
            VenusIcon.getImage("desktop1920x1200_light"),
            VenusIcon.getImage("desktop1920x1440_green_ambient")
    };
    private static final Color[] TABLE_ROW_ALTERNATING = new Color[]{
            new Color(250, 240, 220), new Color(250, 240, 220), new Color(220, 240, 170)
    };
    private int selectedLaf = NIMBUS_DEFAULT;
    private static final LAFProperties instance = new LAFProperties();

    private LAFProperties() {
    }

    public static LAFProperties getInstance() {
        return instance;
    }

    public boolean isNimbusDefault() {
        return getSelectedLaf() == NIMBUS_DEFAULT;
    }

    public void setSelectedLaf(int aSelectedLaf) {
        this.selectedLaf = aSelectedLaf;
    }

    public int getSelectedLaf() {
        return selectedLaf;
    }

    /**
     * Title bars use the same colour as labels.
     */
    public Color getTitledBarTitleColor() {
        return getLabelColor();
    }

    public Color getLabelColor() {
        return DEFAULT_LABEL[getSelectedLaf()];
    }

    public Color getDarkLabelColor() {
        return DARK_LABEL[getSelectedLaf()];
    }

    public Color getLightLabelColor() {
        return LIGHT_LABEL[getSelectedLaf()];
    }

    public Color getPanelBackgroundColor() {
        return DEFAULT_GREY[getSelectedLaf()];
    }

    public Image getBackgroundImage() {
        return BACKGROUND_IMAGE[getSelectedLaf()];
    }

    public Color getNimbusBase() {
        return NIMBUS_BASE[getSelectedLaf()];
    }

    public Color getNimbusBlueGrey() {
        return NIMBUS_BLUE_GREY[getSelectedLaf()];
    }

    public Color getNimbusControl() {
        return NIMBUS_CONTROL[getSelectedLaf()];
    }

    public Color getNimbusText() {
        return NIMBUS_TEXT[getSelectedLaf()];
    }

    public Color getAlternatingRowColor() {
        return TABLE_ROW_ALTERNATING[getSelectedLaf()];
    }

    /**
     * Installs a new renderer and editor on each call. Both read the selected theme whenever they
     * draw, so they follow later theme changes.
     */
    public void setupComboBoxColors(JComboBox aCombo) {
        aCombo.setRenderer(new CellColorRenderer());
        aCombo.setEditor(new ComboBoxEditor());
    }

    private class ComboBoxEditor extends BasicComboBoxEditor {

        @Override
        public Component getEditorComponent() {
            Component aComponent = super.getEditorComponent();
            // Reapplies the colours each time the editor component is requested.
            aComponent.setBackground(LAFProperties.LIGHT_LABEL[getSelectedLaf()]);
            aComponent.setForeground(Color.BLACK);
            return aComponent;
        }
    }

    private class CellColorRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component ret = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // Selected rows get the theme's light-label colour and all other rows get white. Text
            // is drawn in the near-black RGB(1,1,1) in both cases.
            if (isSelected) {
                ret.setBackground(LAFProperties.LIGHT_LABEL[getSelectedLaf()]);
            } else {
                ret.setBackground(Color.WHITE);
            }
            ret.setForeground(new Color(1, 1, 1));
            return ret;
        }
    }

    /**
     * Walks every descendant of the container, since each Component that is a Container is
     * descended into. The container passed in keeps its own foreground.
     */
    public void setForegroundColor(Container aContainer) {
        for (Component aComponent : aContainer.getComponents()) {
            aComponent.setForeground(LAFProperties.getInstance().getLabelColor());
            if (aComponent instanceof Container) {
                setForegroundColor((Container) aComponent);
            }
        }
    }
}
