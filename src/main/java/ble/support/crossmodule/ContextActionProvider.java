/*
 * Lets a module contribute actions for an arbitrary context object: a list for menus, where null
 * or empty means none, and a single default action for double-click.
 */
package ble.support.crossmodule;

import java.util.List;

import javax.swing.Action;

public interface ContextActionProvider {

    /**
     * Get the actions available for current "context".
     * This may be a list of navet objects,
     * a context object is just a generic wrapper for that we want to fetch actions for.
     * Null/empty indicates no actions.
     * @param pContext
     * @return
     */
    List<Action> getActionsFor(Object pContext);

    /**
     * Support double-click actions.
     * @param pContext
     * @return
     */
    Action getDefaultActionFor(Object pContext);
}
