/*
 * Returns the registered Skv payment application node filters sorted by their natural ordering, so
 * the filter type must be Comparable.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.SkvPaymentApplicationNodeFilter;

import java.util.Collections;
import java.util.List;

public class SkvPaymentApplicationNodeFilterDistributor extends CrossModuleServiceDistributor {

	public List<SkvPaymentApplicationNodeFilter> getFilters()
	{
		List<SkvPaymentApplicationNodeFilter> filters = getImplementations(SkvPaymentApplicationNodeFilter.class);

		Collections.sort(filters);

		return filters;
	}

	public boolean hasFilters()
	{
		// True only with two or more filters, so one filter alone reports false. Each getFilters
		// call repeats the lookup and the sort.
		return getFilters() != null && getFilters().size() > 1;
	}
}
