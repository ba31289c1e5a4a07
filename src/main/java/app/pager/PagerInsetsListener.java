package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Applies window insets to the pager, dispatches them to the pager's
 * children and keeps the smallest system window insets.
 */
public class PagerInsetsListener implements OnApplyWindowInsetsListener
{
	public final ViewPager pager;
	public final Rect insets;

	public PagerInsetsListener(ViewPager pager)
	{
		this.pager = pager;
		this.insets = new Rect();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
	{
		// apply the insets to the ViewPager itself first
		WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
		// Consumed insets leave nothing for the children, so the pager's result is returned
		// unchanged.
		if (applied.isConsumed()) {
			// If all insets have been consumed then there
			// is nothing to dispatch
			return applied;
		}

		// Start from the insets applied to the pager
		Rect inset = this.insets;
		// The same Rect is reused on every call, so its values hold only until the next call.
		inset.left = applied.getSystemWindowInsetLeft();
		inset.top = applied.getSystemWindowInsetTop();
		inset.right = applied.getSystemWindowInsetRight();
		inset.bottom = applied.getSystemWindowInsetBottom();

		// Dispatch the insets to every child and keep
		// the smallest value of each side
		final int count = pager.getChildCount();
		for (int i = 0; i < count; ++i) {
			View child = pager.getChildAt(i);
			// Each child gets the insets left after the pager applied them, not what an earlier
			// child left. Example: the pager and one child leave top 24 and another child leaves
			// 0, so the returned top is 0.
			WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(child, applied);
			inset.left  = Math.min(childInsets.getSystemWindowInsetLeft(), inset.left );
			inset.top   = Math.min(childInsets.getSystemWindowInsetTop() , inset.top  );
			inset.right = Math.min(childInsets.getSystemWindowInsetRight(), inset.right);
			inset.bottom= Math.min(childInsets.getSystemWindowInsetBottom(), inset.bottom);
		}

		// return the insets with the system window insets replaced by the smallest ones
		return applied.replaceSystemWindowInsets(inset.left, inset.top, inset.right, inset.bottom);
	}
}
