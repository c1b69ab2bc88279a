/*
 * Returns the registered ledger invoice node filters sorted by their natural ordering, so the
 * filter type must be Comparable.
 */
package ble.support.crossmodule.impl;

import ble.support.crossmodule.CrossModuleServiceDistributor;
import ble.support.crossmodule.LedgerInvoiceNodeFilter;

import java.util.Collections;
import java.util.List;

public class LedgerInvoiceNodeFilterDistributor extends CrossModuleServiceDistributor {

	public List<LedgerInvoiceNodeFilter> getFilters()
	{
		List<LedgerInvoiceNodeFilter> filters = getImplementations(LedgerInvoiceNodeFilter.class);

		Collections.sort(filters);

		return filters;
	}

	public boolean hasFilters()
	{
		// True only with two or more filters, so a single filter counts as none. Each getFilters
		// call repeats the lookup and sort.
		return getFilters() != null && getFilters().size() > 1;
	}
}
