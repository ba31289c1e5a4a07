package app.pager;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for pager adapters. Subclasses give the page count, create and remove pages in a container,
 * and tell whether a page View belongs to the object that instantiateItem returned.
 */
public abstract class PagerAdapterBase
{
	public PagerAdapterBase()
	{
		new DataSetObservable();
	}

	/**
	 * Returns the number of pages.
	 */
	abstract
	public int getCount();

	/**
	 * Creates the page for the given position in the container.
	 *
	 * @param container The containing View in which the page will be shown.
	 * @param position The page position to be instantiated.
	 * @return Returns an Object representing the new page.
	 */
	abstract
	public Object instantiateItem(ViewGroup container, int position);

	/**
	 * Removes the page for the given position from the container.
	 *
	 * @param container The containing View from which the page will be removed.
	 * @param position The page position to be removed.
	 * @param object The object returned by {@link #instantiateItem(ViewGroup, int)}.
	 */
	abstract
	public void destroyItem(ViewGroup container, int position, Object object);

	/**
	 * Determines whether a page View is associated with a specific page object.
	 *
	 * @param view Child View to test
	 * @param object Object to test for association with <code>view</code>
	 * @return
	 * 		<code>true</code> if <code>view</code> is associated with the {@link Object}
	 * 		object
	 */
	abstract
	public boolean isViewFromObject(View view, Object object);

}
