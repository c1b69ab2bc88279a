/*
 * Base Swing panel for editing one entity's module-specific properties, which keeps a dirty flag
 * and validates numeric text fields. Subclasses fill the panel through setEntity and attach
 * FieldDocumentListener to their fields, so every edit calls handleChange and then
 * validateContent; handleChange is where a subclass marks itself dirty. Changing the dirty flag
 * notifies registered listeners later on the event thread, and updateEntity clears the flag again.
 * The validation helpers recolour a field, set its tooltip and toggle an optional warning label
 * according to the matching StringUtilities check. An empty field always counts as valid.
 */
package ble.support.crossmodule;

import ble.support.gui.LAFProperties;
import ble.support.gui.VenusIcon;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import navet.domain.EntityProperty;
import navet.domain.meta.OrganisationProperty;
import navet.util.StringUtilities;

import org.openide.util.HelpCtx;

public abstract class ModulePropertyPanel<T> extends JPanel implements HelpCtx.Provider {

    /**
     * Volatile so that a change made on one thread is visible to the deferred notification and to
     * isDirty callers on other threads.
     */
    private volatile boolean dirty = false;
    /**
     * Listeners told of each dirty-state change, in registration order; a listener added twice is
     * kept twice and notified twice.
     */
    private final List<ModulePropertyPanelListener> panelListeners = new ArrayList<ModulePropertyPanelListener>();
    /**
     * One handler per kind of validation, each carrying the tooltip message shown when that check
     * fails.
     */
    private final ValidationWarningHandler integerWarningHandler = new ValidationWarningHandler("Får bara innehålla heltal");
    private final ValidationWarningHandler doubleWarningHandler = new ValidationWarningHandler("Får bara innehålla heltal eller decimaltal");
    private final ValidationWarningHandler luhnNumberWarningHandler = new ValidationWarningHandler("Numret är ogiltigt, kontrollera.");
    /**
     * Foreground of a fresh text field under the look and feel active when this class is loaded;
     * it restores a field after a failed check.
     */
    private static final Color DEFAULT_FOREGROUND_COLOR = new JTextField().getForeground();

    /**
     * This method should be used to get a state of whether the content of the panel are in a
     * dirty state or have been saved.
     *
     * @return
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * This method should set the dirty state of the panel to another level.
     *
     * Panels should set this to true if any changes have been made, and return to false
     * after returning from updateEntity();
     * 
     * @param dirty
     */
    protected void setDirty(boolean dirty) {
        // Only a real change notifies, so setting true twice in a row sends one notification.
        if (this.dirty != dirty) {
            this.dirty = dirty;
            notifyListeners();
        }
    }

    /**
     * This method determines when in the property panel the subpanel will be presented
     * in relation to others. A low numbered value will mean that the panel will get
     * a more preferred position. This can be used to force
     * importance for some panels, for example to have "Basic data" at the top.
     *
     * If no returnable value is present (null), it will be seen as "no preference" and the panel
     * is sorted alphabetically after the panels that have an index.
     *
     * @return
     */
    public Integer getPreferredIndex() {
        // Null means no preference; the comparator places such panels after all indexed ones and
        // orders them by name.
        return null;
    }

    /**
     * Specifies all organisation-level properties the panel is prepared to handle.
     *
     * This will be used both by the panels themselves and the forwarding code from
     * the parent panel to understand what kind of control components that need to be
     * created
     *
     * @return
     */
    public List<OrganisationProperty> getOrganisationProperties() {
        return Collections.emptyList();
    }

    /**
     * Specifies all node-level properties the panel is prepared to handle.
     *
     * This will be used both by the panels themselves and the forwarding code from
     * the parent panel to understand what kind of control components that need to be
     * created.
     *
     * @return
     */
    public List<EntityProperty> getEntityProperties() {
        return Collections.emptyList();
    }

    /**
     * This method should do everything that is needed to make the panel data
     * ready to be persisted to the model it observes.
     */
    public void updateEntity() {
        // Clearing the flag here notifies listeners when the panel was dirty; overriding methods
        // need to call this or clear the flag themselves.
        setDirty(false);
    }

    /**
     * This method should contain logic for verifying that the content should be
     * persisted. If there are any items that need to be validated before
     * updateEntity() is executed, do that work here.
     */
    protected void validateContent() {
    }

    /**
     * This method is called when the panel is supposed to be populated with data.
     *
     * May be null to reset the panel - this will also reset any panel specific model connections
     *
     * @param entity
     */
    public abstract void setEntity(T entity);

    /**
     * This method is solely responsible for setting the object as dirty each time
     * a component has been updated.
     *
     * It should contain whatever is needed to set the object to a state where it is known that
     * it should be saved.
     */
    protected abstract void handleChange();

    /**
     * If the class has separate datamodel to be handled separately, this method should contain code
     * to persist that data when executed.
     *
     * This method may for example get called from the subpanel during an "isDirty"-supervision
     */
    public void executeSeparateDataPersisting() {
    }

    /**
     * These accessors are overridable, and the validators call them, so a subclass can replace a
     * handler, for example to change its message.
     */
    protected ValidationWarningHandler getIntegerWarningHandler() {
        return integerWarningHandler;
    }

    protected ValidationWarningHandler getDoubleWarningHanlder() {
        return doubleWarningHandler;
    }

    protected ValidationWarningHandler getLuhnNumberWarningHandler() {
        return luhnNumberWarningHandler;
    }

    protected void handleIntegerValidation(JTextField field) {
        handleIntegerValidation(field, null);
    }

    protected void handleIntegerValidation(JTextField field, JLabel warningLabel) {
        // Spaces are removed first, so text typed as "12 000" is checked as "12000".
        String string = getTextAsIntegerString(field);
        // An empty field counts as valid and gets the default look, as does any text that
        // matchesInteger accepts.
        if (!string.equals("") && !new StringUtilities(string).matchesInteger()) {
            field.setForeground(LAFProperties.ERROR_FOREGROUND_COLOR);
            field.setToolTipText(getIntegerWarningHandler().getMessage());
            // The label is optional; with null, only the field itself is marked.
            if (warningLabel != null) {
                warningLabel.setVisible(true);
                warningLabel.setToolTipText(getIntegerWarningHandler().getMessage());
            }
        } else {
            // Resetting colour and tooltip on success clears any marking left by an earlier failed
            // check.
            field.setForeground(DEFAULT_FOREGROUND_COLOR);
            field.setToolTipText(null);
            if (warningLabel != null) {
                warningLabel.setVisible(false);
                warningLabel.setToolTipText(null);
            }
        }
    }

    protected void handleDoubleValidation(JTextField field, JLabel warningLabel) {
        // Spaces are removed and commas become dots, so "1 234,5" is checked as "1234.5".
        String string = getTextAsDoubleString(field);
        if (!string.equals("") && !new StringUtilities(string).matchesDouble()) {
            field.setForeground(LAFProperties.ERROR_FOREGROUND_COLOR);
            field.setToolTipText(getDoubleWarningHanlder().getMessage());
            if (warningLabel != null) {
                warningLabel.setVisible(true);
                warningLabel.setToolTipText(getDoubleWarningHanlder().getMessage());
            }
        } else {
            field.setForeground(DEFAULT_FOREGROUND_COLOR);
            field.setToolTipText(null);
            if (warningLabel != null) {
                warningLabel.setVisible(false);
                warningLabel.setToolTipText(null);
            }
        }
    }

    protected void handleLuhnNumberValidation(JTextField field) {
        handleLuhnNumberValidation(field, null);
    }

    protected void handleLuhnNumberValidation(JTextField field, JLabel warningLabel) {
        // Only surrounding whitespace is trimmed here, so inner spaces reach matchesLuhn
        // unchanged.
        String string = field.getText().trim();
        if (!string.equals("") && !new StringUtilities(string).matchesLuhn()) {
            field.setForeground(LAFProperties.ERROR_FOREGROUND_COLOR);
            field.setToolTipText(getLuhnNumberWarningHandler().getMessage());
            if (warningLabel != null) {
                warningLabel.setVisible(true);
                warningLabel.setToolTipText(getLuhnNumberWarningHandler().getMessage());
            }
        } else {
            field.setForeground(DEFAULT_FOREGROUND_COLOR);
            field.setToolTipText(null);
            if (warningLabel != null) {
                warningLabel.setVisible(false);
                warningLabel.setToolTipText(null);
            }
        }
    }

    /**
     * This method is a utility for fetching textfield content as a string-numerical
     * string that is compatible with Java's Integer.parseInt(), for example.
     *
     * @param field
     * @return
     */
    protected String getTextAsIntegerString(JTextField field) {
        // For example " 1 200" becomes "1200"; only the space character is removed, not tabs or
        // other whitespace.
        return field.getText().replaceAll(" ", "");
    }

    protected String getTextAsDoubleString(JTextField field) {
        // Turns a comma decimal into the dot form that Java number parsing expects, so "3,75"
        // becomes "3.75".
        return field.getText().replaceAll(" ", "").replaceAll(",", ".");
    }

    public void addModulePropertyPanelListener(ModulePropertyPanelListener listener) {
        panelListeners.add(listener);
    }

    public void removeModulePropertyPanelListener(ModulePropertyPanelListener listener) {
        // Removes one matching registration, so a listener added twice stays registered once.
        panelListeners.remove(listener);
    }

    private void notifyListeners() {
        // Deferred to the event thread, so listeners run after the current event and read the flag
        // as it is then, which may differ from the value that triggered the call.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                for (ModulePropertyPanelListener listener : panelListeners) {
                    listener.dirtyStateChanged(dirty);
                }
            }
        });
    }

    @Override
    public HelpCtx getHelpCtx() {
        // No help context is offered unless a subclass overrides this.
        return null;
    }

    protected class FieldDocumentListener implements DocumentListener {

        /**
         * Every kind of document change runs the same pair, with handleChange first so the dirty
         * state is set before validateContent inspects the text.
         */
        public void insertUpdate(DocumentEvent de) {
            handleChange();
            validateContent();
        }

        public void removeUpdate(DocumentEvent de) {
            handleChange();
            validateContent();
        }

        public void changedUpdate(DocumentEvent de) {
            handleChange();
            validateContent();
        }

        public FieldDocumentListener() {
        }
    }

    /**
     * Pairs a failure message with the shared error icon; the icon is looked up once, when the
     * handler is constructed.
     */
    protected class ValidationWarningHandler {

        private final String message;
        private final Icon icon;

        public ValidationWarningHandler(String message) {
            this.icon = VenusIcon.getIcon("error");
            this.message = message;
        }

        public Icon getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }
    }
}
