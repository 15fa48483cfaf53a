/*
 * A RelativeLayout that is always square: onMeasure takes the width the parent allows and then
 * measures itself and its children with that width as an exact size in both directions, so the
 * height spec is ignored.
 */
package cn.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 方型的容器
 * @ClassName: SquareLayout 
 */
public class SquareLayout extends RelativeLayout{

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 gives the spec's size under AT_MOST or EXACTLY and 0
        // under UNSPECIFIED, so an unbounded width yields a 0 by 0 layout.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),  
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Passing the width spec twice makes the height equal the width; for example, a 300px
        // width measures as 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
