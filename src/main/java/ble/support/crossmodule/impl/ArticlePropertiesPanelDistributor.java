/*
 * Collects the article property panel providers registered with the cross-module distributor and
 * sorts them in ascending order of each panel's preferred index. A provider whose panel has no
 * index is compared as index 32768, and such panels keep their registered order.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.ModuleSpecificArticlePropertyPanelProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArticlePropertiesPanelDistributor extends CrossModuleServiceDistributor {

	public List<ModuleSpecificArticlePropertyPanelProvider> getPanels()
	{
		List<ModuleSpecificArticlePropertyPanelProvider> result = getImplementations(ModuleSpecificArticlePropertyPanelProvider.class);

		Collections.sort(result, new Comparator<ModuleSpecificArticlePropertyPanelProvider>() {

			// Value used in place of a missing preferred index.
			private final int higher = 32768;

			@Override
			public int compare(ModuleSpecificArticlePropertyPanelProvider o1, ModuleSpecificArticlePropertyPanelProvider o2)
			{
				int cmp1 = o1.getPanel().getPreferredIndex() != null ? o1.getPanel().getPreferredIndex() : higher;
				int cmp2 = o2.getPanel().getPreferredIndex() != null ? o2.getPanel().getPreferredIndex() : higher;

				// Ascending order, e.g. indexes 2 and 5 give -3, so the panel with index 2 comes
				// first.
				return cmp1 - cmp2;
			}
		});

		return result;
	}
}
