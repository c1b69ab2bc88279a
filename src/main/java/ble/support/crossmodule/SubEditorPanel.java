/*
 * Base panel that a module contributes to show or edit part of a domain entity. setDomainEntity
 * stores the entity, takes its name as the panel name, then runs initialize, updateModel and
 * updateView in that order. Subclasses therefore set up their components before the model and view
 * are synchronised. Subclasses report edits by calling proposeDirtyCheck, which forwards to the
 * listener the parent registered. The parent then uses isReadyForSaving and updateSubModels.
 */
package ble.support.crossmodule;

import ble.support.gui.VenusIcon;

import javax.swing.Icon;
import javax.swing.JPanel;

import navet.domain.DomainEntity;

/** Class used for fast plugging of modules
 * to display and/or edit subpanels when editing/viewing
 * a specific domain entity.
 *
 */
public abstract class SubEditorPanel<T extends DomainEntity> extends JPanel {

    private T domainEntity;
    private CheckIfDirtyListener listener;
    /**
     * A Boolean object starting as false; setEditable accepts null, so isEditable can return null.
     */
    private Boolean editable = false;

    public abstract boolean isForEntityType(Object o);

    public final void setDomainEntity(T domainEntity) {
        this.domainEntity = domainEntity;
        // The entity must be non-null, since its name is read immediately.
        setName(domainEntity.getName());
        initialize();
        updateModel();
        updateView();
    }

    public void initialize() {}

    /*
     * updateModel and updateView shouldn't be invoked directly by any client,
     * instead proposeDirtyCheck should be used.
     */
    public abstract void updateView();
    public abstract void updateModel();

    public final void setCheckIfDirtyListener(CheckIfDirtyListener listener) {
        this.listener = listener;
    }

    protected final void proposeDirtyCheck() {
        // Without a registered listener the proposal is dropped and nothing happens.
        if (listener != null) {
            listener.checkIfDirty(this);
        }
    }

    protected final T getDomainEntity() {
        return domainEntity;
    }

    public Boolean isEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public Icon getIcon() {
        // Subclasses without an icon of their own show the shared "empty" icon.
        return VenusIcon.getIcon("empty");
    }

    /**
     * This is the method responsible for calling any persisting methods that
     * couldn't be called directly from a change listener, may for example be
     * used when a table value has changed.
     * <p>
     * This will normally have to be called from the parent,
     * since we cannot keep state over each changed component on our own,
     * we will not have any way of knowing which components have to be updated,
     * so we create a "save on demand"-structure
     * which checks such things and is invoked from the parent object.
     */
    public abstract void updateSubModels();

    /**
     * This method is called to determine whether the panel's data is ready for saving
     * @return a boolean indicating whether data is ready or not
     */
    public abstract boolean isReadyForSaving();

    /**
     * Notified when a subpanel proposes a dirty check
     */
    public static interface CheckIfDirtyListener {

        public void checkIfDirty(SubEditorPanel callee);
    }
}
