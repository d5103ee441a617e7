/*
 * Wraps either a location or a route for a subcategory list. Each constructor sets one and leaves
 * the other null, so callers tell the kind by which getter returns non-null. The setters can later
 * fill both.
 */
package com.eldelin.panonia2.activities.subcategory;

import com.eldelin.panonia2.models.OneLocation;
import com.eldelin.panonia2.models.OneRoute;

public class SubcategoryItem {

	private OneLocation oneLocation;
	private OneRoute oneRoute;

	public SubcategoryItem(OneLocation oneLocation) {
		super();
		this.oneLocation = oneLocation;
	}

	public SubcategoryItem(OneRoute oneRoute) {
		super();
		this.oneRoute = oneRoute;
	}

	public OneLocation getOneLocation() {
		return oneLocation;
	}

	public void setOneLocation(OneLocation oneLocation) {
		this.oneLocation = oneLocation;
	}

	public OneRoute getOneRoute() {
		return oneRoute;
	}

	public void setOneRoute(OneRoute oneRoute) {
		this.oneRoute = oneRoute;
	}

}
