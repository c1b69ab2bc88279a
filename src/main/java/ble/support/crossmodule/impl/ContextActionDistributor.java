/*
 * Gathers context actions for an entity from every registered ContextActionProvider.
 * getAllActionsFor merges all providers' actions into one list. getDefaultActionFor returns the
 * first non-null default in provider lookup order, or null when no provider offers one.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.ContextActionProvider;
import ble.support.crossmodule.CrossModuleServiceDistributor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class ContextActionDistributor extends CrossModuleServiceDistributor {

	public List<Action> getAllActionsFor(Object entity)
	{
		List<Action> result = new ArrayList<Action>();

		for (ContextActionProvider provider : getImplementations(ContextActionProvider.class))
		{
			List<Action> actions = provider.getActionsFor(entity);

			if (actions != null)
			{
				result.addAll(actions);
			}
		}

		return result;
	}

	public Action getDefaultActionFor(Object entity)
	{
		for (ContextActionProvider provider : getImplementations(ContextActionProvider.class))
		{
			Action defaultAction = provider.getDefaultActionFor(entity);

			if (defaultAction != null)
			{
				return defaultAction;
			}
		}

		return null;
	}
}
