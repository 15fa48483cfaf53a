/*
 * Checks MyYILIanView.hasExistEvent and findFirstExistEvent against a BitMapTimeData built from a
 * hand-made reply, covering bits at both ends of the bitmap, times before its start and past its
 * last bit, and an empty bitmap.
 */
package com.view.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylato.calvanix.bean.BitMapTimeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The timeline view's event lookups on a record bitmap (one bit per minute, first minute in the top bit). */
@RunWith(RobolectricTestRunner.class)
public class MyYILIanViewTest {
    /**
     * 1699999980 = 28333333 × 60, so bit k covers START + 60k through START + 60k + 59.
     */
    private static final int START = 1699999980; // a whole minute

    /** A view showing the 10260 reply with this bitmap. */
    private static MyYILIanView view(byte... bitmap) {
        ByteBuffer reply = ByteBuffer.allocate(12 + bitmap.length).order(ByteOrder.LITTLE_ENDIAN);
        // Reply layout: start and end times as ints, two bytes and a short, then the bitmap from
        // offset 12. The end lies a full day after START even though the bitmap covers fewer
        // minutes.
        reply.putInt(START).putInt(START + MyYILIanView.DAYTIMESEC).put((byte) 2).put((byte) 0).putShort((short) 0).put(bitmap);
        MyYILIanView view = new MyYILIanView(RuntimeEnvironment.getApplication(), 0);
        view.setNoteInfoData(new BitMapTimeData(reply.array()));
        return view;
    }

    @Test
    public void findsEventsInTheFirstAndLastBitAndNoneBeforeTheStartPastTheEndOrOnAnEmptyDay() {
        // Bit 0x01 of the second byte is minute 8 + 7 = 15.
        MyYILIanView view = view((byte) 0x80, (byte) 0x01); // minutes 0 and 15
        assertTrue("first bit", view.hasExistEvent(START));
        assertTrue("last bit", view.hasExistEvent(START + 15 * 60 + 59));
        assertFalse(view.hasExistEvent(START + 60));
        // Minute 16 would be bit 16, beyond the two bytes given, so it counts as no event.
        assertFalse("past the end", view.hasExistEvent(START + 16 * 60));
        assertEquals(START, view.findFirstExistEvent(START));
        assertEquals("the event in the last bit", START + 15 * 60, view.findFirstExistEvent(START + 60));
        assertEquals("none after it", -1, view.findFirstExistEvent(START + 16 * 60));
        assertFalse("seconds before the start", view.hasExistEvent(START - 30));
        assertEquals("minutes before the start", 0, view.findFirstExistEvent(START - 7 * 60));

        MyYILIanView empty = view();
        assertFalse(empty.hasExistEvent(START));
        assertEquals(-1, empty.findFirstExistEvent(START));
    }
}
