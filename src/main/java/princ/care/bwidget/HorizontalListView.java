/*
 * Shows the adapter's items side by side and scrolls them sideways. Each layout pass rebuilds the
 * child views after a data change, measures them, then places them left to right shifted by
 * mScrollX. dispatchTouchEvent feeds every touch to a GestureDetector. Its drags change mScrollX
 * and request a new layout, and its taps hit-test the children to report a click.
 */
package princ.care.bwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays every adapter item out in one row, left to right, and scrolls sideways by
 * dragging. A tap on an item goes to the OnItemClickListener. Every item is built at once, so
 * it suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter = null;
	/**
	 * Set by the observer and by setAdapter; onLayout clears it once the children are rebuilt.
	 */
	private boolean mDataChanged = false;
	/** How far the row is scrolled, from 0 to mMaxX. */
	private int mScrollX = 0;
	/**
	 * Total item width minus view width, never below 0, recomputed on each layout; e.g. items 900
	 * wide in a 400 wide view give 500.
	 */
	private int mMaxX = 0;
	private GestureDetector mGesture;

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true keeps the detector tracking this gesture, so later scroll and tap
				// events still arrive.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises mScrollX and
				// moves items left; the clamp keeps the offset within 0..mMaxX.
				mScrollX = Math.max(0, Math.min(mMaxX, mScrollX + (int) distanceX));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						// Child index i equals the adapter position because onLayout adds children
						// in adapter order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		mScrollX = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (mAdapter == null) {
			removeAllViewsInLayout();
			return;
		}

		// Items are built again from the adapter whenever its data changes.
		if (mDataChanged || getChildCount() != mAdapter.getCount()) {
			mDataChanged = false;
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// With no convertView passed, every rebuild inflates fresh views.
				View child = mAdapter.getView(i, null, this);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params == null)
					params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				addViewInLayout(child, -1, params, true);
			}
		}

		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			// A negative width (wrap or match) is measured unspecified, so the child picks its own
			// width.
			int widthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec;
			if (params.height >= 0)
				heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
			else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT)
				heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			else
				heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
			child.measure(widthSpec, heightSpec);
			x += child.getMeasuredWidth();
		}

		// Recomputed here because the items or the view width may have changed since the last
		// drag.
		mMaxX = Math.max(0, x - (right - left));
		mScrollX = Math.max(0, Math.min(mMaxX, mScrollX));

		x = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child starts at the top edge and keeps its measured height.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even after a child handles it, so drags work over items.
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}
}
