/*
 * Builds SquareLayout through its two-argument constructor with an empty attribute set and gives
 * it one child that fills the parent. The layout is measured at an exact 300 wide by an exact 500
 * high, and the layout and its child must both come out 300 by 300.
 */
package cn.sylato.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layout, made as inflation makes it, is as high as it is wide, and so is its child. */
@RunWith(RobolectricTestRunner.class)
public class SquareLayoutTest {

    @Test
    public void measuresSquareOnItsWidth() {
        SquareLayout layout = new SquareLayout(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        View child = new View(layout.getContext());
        layout.addView(child, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The height is EXACTLY 500, so passing means the layout sets its height from the width
        // even against an exact height.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        // One string holds all four sizes, so a failure shows them together; the child's 300x300
        // shows it was measured with the square size.
        assertEquals("300x300 300x300", layout.getMeasuredWidth() + "x" + layout.getMeasuredHeight() + " "
                + child.getMeasuredWidth() + "x" + child.getMeasuredHeight());
    }
}
