/*
 * Caches one shared Action per action class, which is created on first request through the class's
 * no-argument constructor and returned from then on.
 */
package ble.support.action;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import org.openide.util.Exceptions;

/** Keeps one shared instance per action class. The class is made abstract
 * since noone should access it from an instance.
 */
public abstract class ActionFactory {

    /**
     * Keyed by action class; entries are never removed, so each action lives as long as this class
     * does.
     */
    private static final Map<Class, Action> repository = new HashMap<Class, Action>();

    /**
     * Fetches the desired action from the repository of each created action. If
     * the action class has not been created before, it is created and stored for later use.
     * @param actionClass The class of the action that should be fetched
     * @return The currently stored action of the specific type
     */
    public static Action get(Class<? extends Action> actionClass) {
        if (repository.get(actionClass) == null) {
            try {
                // If construction throws, it is logged, nothing is stored and the following get returns null.
                repository.put(actionClass, actionClass.newInstance());
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return repository.get(actionClass);
    }
}
