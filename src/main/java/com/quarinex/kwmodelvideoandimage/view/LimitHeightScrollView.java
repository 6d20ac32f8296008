/*
 * Caps the scroll view's height at a fixed dimension resource, letting it shrink to fit shorter
 * content but scroll once the content would be taller.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmodelvideoandimage.R;

public class LimitHeightScrollView extends ScrollView {
	private Context context;
	public LimitHeightScrollView(Context context) {
		super(context);
		setContext(context);
	}

	public LimitHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public LimitHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	private void setContext(Context context){
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,
							 int heightMeasureSpec) {
		try {
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			((KidBaseActivity) this.context).getWindowManager()
					.getDefaultDisplay().getMetrics(localDisplayMetrics);
			// AT_MOST lets the content take any height up to the R.dimen._90 size. This line runs
			// only if the cast above succeeds, so with a context that is not a KidBaseActivity the
			// exception is caught and the parent's height spec passes through unchanged.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen._90), View.MeasureSpec.AT_MOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
