/*
 * Creates the view with only a context, gives it a name, a path and a 100x100 bitmap, and lays it
 * out at that size before zooming it to 2x. The test checks the scale it reads back and the name
 * and path it kept, in one string assertion.
 */
package com.calvanix.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture view keeps its picture's name and path and zooms (PhotoView). */
@RunWith(RobolectricTestRunner.class)
public class ZoomPhotoViewWithNameTest {

    @Test
    public void keepsNameAndPathAndZooms() {
        ZoomPhotoViewWithName view = new ZoomPhotoViewWithName(RuntimeEnvironment.getApplication());
        view.setmPhotoName("door.jpg");
        view.setmPhotoPath("/sdcard/pictures/door.jpg");
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Measuring and laying out first gives the view real 100x100 bounds before it is zoomed.
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setScale(2f);
        // A tolerance of 0.01 allows for the float math of the zoom.
        assertEquals(2f, view.getScale(), 0.01f);
        // Name and path are compared in one string, so a failure shows both.
        assertEquals("door.jpg /sdcard/pictures/door.jpg", view.getmPhotoName() + " " + view.getmPhotoPath());
    }
}
