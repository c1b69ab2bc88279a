/*
 * Base action that sets up its own icons and text when it is constructed, and offers a toolbar
 * button built lazily from itself. The constructor asks the subclass for an icon name and reads
 * display text keyed by the subclass's simple name. Subclasses therefore only override getIconName
 * and supply the bundle entry. The toolbar button swaps its large icon whenever the toolbar's
 * preferred icon size changes.
 */
package ble.support.action;

import ble.support.gui.IconType;
import ble.support.gui.VenusIcon;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

/**
 * This class is used as base for all actions that work depending on the content of any datasource.
 * The action will automatically create its GUI representations depending on its properties, so no
 * content at all has to be created by extending classes. This also ensures that all default
 * GUI resources are kept in one place.
 */
public abstract class AbstractConditionalAction extends AbstractAction implements Presenter.Toolbar {

    /**
     * Toolbar button created on the first getToolbarPresenter call and reused after that.
     */
    Component component;

    public AbstractConditionalAction() {
        putValue(SMALL_ICON, getIcon(IconType.FatCow16));
        putValue(Action.LARGE_ICON_KEY, getIcon(IconType.FatCow24));
        // The bundle key is "CTL_" plus the concrete class's simple name, so a subclass named
        // SaveAction needs CTL_SaveAction; the same text serves as both name and tooltip.
        putValue(Action.NAME, NbBundle.getMessage(getClass(), "CTL_" + getClass().getSimpleName()));
        putValue(Action.SHORT_DESCRIPTION, NbBundle.getMessage(getClass(), "CTL_" + getClass().getSimpleName()));
    }

    /**
     * Empty by default, which leaves both icons null; subclasses override this to get icons.
     */
    protected String getIconName() {
        return "";
    }

    private Icon getIcon(IconType iconType) {
        if (getIconName() != null && !getIconName().isEmpty()) {
            return new VenusIcon(getIconName(), iconType);

        }
        return null;
    }

    @Override
    public void setEnabled(boolean bln) {
        super.setEnabled(bln);
    }

    public Component getToolbarPresenter() {
        if (component == null) {
            component = new JButton(this);
            ((JButton) component).setText("");

            component.addPropertyChangeListener("PreferredIconSize", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    Object prop = evt.getNewValue();
                    // Only a size of 24 restores the large icon; any other value, or a non-Integer
                    // one, removes it.
                    putValue(Action.LARGE_ICON_KEY, prop instanceof Integer && (Integer) prop == 24 ? getIcon(IconType.FatCow24) : null);
                }
            });
        }
        return component;
    }
}
