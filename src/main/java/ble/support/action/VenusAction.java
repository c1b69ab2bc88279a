/*
 * Base action that routes actionPerformed to performTask, passing the event as the only parameter.
 * It keeps its own copy of the name. It also offers a reflective factory that builds a subclass
 * and copies a map of values into the new action.
 */
package ble.support.action;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Base class for actions whose work is done in performTask(), which is invoked
 * with the triggering event when the action is performed.
 */
public abstract class VenusAction extends AbstractAction {

    private final String name;

    public VenusAction() {
        this("");
    }

    public VenusAction(String name) {
        super(name);
        this.name = name;
    }

    public abstract void performTask(Object... params);

    @Override
    public void actionPerformed(ActionEvent e) {
        performTask(e);
    }

    protected boolean checkFirstParam(Class paramType, Object... params) {
        return checkParam(paramType, 0, params);
    }

    protected boolean checkParam(Class paramType, int index, Object... params) {
        // True only when params is non-null and has an element at index that is an instance of paramType.
        return (params != null && params.length > index && paramType.isInstance(params[index]));
    }

    public String getName() {
        return name;
    }

    public static Action createInstance(Map<String, ?> params, Class<? extends VenusAction> actionType) {
        try {
            VenusAction result = actionType.newInstance();
            for (String key : params.keySet()) {
                // The instanceCreate entry is skipped; every other key becomes an action value.
                if (!key.equals("instanceCreate")) {
                    result.putValue(key, params.get(key));
                }
            }
            return result;
        } catch (Exception ex) {
            // Any failure to instantiate is rethrown unchecked, so the caller never receives null.
            throw new RuntimeException(ex);
        }
    }
}
