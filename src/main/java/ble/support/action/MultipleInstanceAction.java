/*
 * Action that collects every instance of one entity type from the global action context and runs a
 * fixed sequence over them. performTaskForList first lets the subclass reorder the list, then
 * calls setup once. If setup returns true, it processes each entity in list order. It calls finish
 * in either case.
 */
package ble.support.action;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.Utilities;

/**
 * This class provides a framework for performing operations on all instances of a specific
 * class acquired through Openides global context, empowering the developer to create
 * universal "for-all-instances"-actions.
 *
 * The method performTaskForList(List<T> list) is the main point of entry for operating
 * on the provided instances.
 */
public abstract class MultipleInstanceAction<T> extends VenusAction {

    /**
     * Type looked up in the global context each time the action runs.
     */
    private final Class<T> entityClass;

    protected MultipleInstanceAction(String s, Class entityClass) {
        super(s);
        this.entityClass = entityClass;
    }

    public final void performTaskForList(List<T> list) {
        // The reordered list, not the one passed in, is used for every later step and is what
        // finish receives.
        list = updateListOrder(list);
        // A false from setup skips every entity, but finish below still runs.
        if (setup(list)) {
            for (T entityToProcess : list) {
                performTaskForOneEntity(entityToProcess);
            }
        }
        finish(list);
    }

    @Override
    public final void performTask(Object... params) {
        // The context is read when the action fires, so the instances are those selected at that
        // moment; params are ignored.
        performTaskForList(new ArrayList(Utilities.actionsGlobalContext().lookupAll(entityClass)));
    }

    /**
     * This method is called once before performTaskForOneEntity() is called for each entity, making it
     * possible to process some data before actually performing the task. If it returns false, no entity
     * is processed.
     *
     */
    protected boolean setup(List<T> list) {
        return true;
    }

    /**
     * This call is the main point of entry for the implementing subclass. It is called once for
     * each entity in the list.
     *
     */
    protected void performTaskForOneEntity(T entityToProcess) {
    }

    /**
     * This method is called once after all entities have been processed, making it possible to
     * process some data or reload the current state of the program, for example.
     *
     */
    protected void finish(List<T> list) {
    }

    /**
     * This method is called as the first method of the action before any
     * other is called. This is useful if the list needs re-arranging, eg sorting
     * or similar tasks.
     * @param list
     * @return
     */
    protected List updateListOrder(List<T> list) {
        return list;
    }
}
