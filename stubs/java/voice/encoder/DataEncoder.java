/*
 * Stand-in for the sound-wave provisioning library's encoder (voice.encoder.DataEncoder, outside
 * code). Plain Java: turns text into a string of tone symbols that VoicePlayer plays.
 */
package voice.encoder;

import java.nio.charset.StandardCharsets;

public class DataEncoder {

    /** Symbol i is played at the i-th frequency given to VoicePlayer.setFreqs. */
    static final String SYMBOLS = "0123456789abcdefghi";
    static final char START = 'g', REPEAT = 'h', END = 'i';

    /**
     * Encodes the UTF-8 bytes of text as hex nibbles ('0'..'f') between a start and an end symbol.
     * A nibble equal to the one before it becomes the repeat symbol, so that no two neighbouring
     * tones share a frequency. Example: "A" (0x41) gives "g41i", "3" (0x33) gives "g3hi".
     */
    public static String encodeString(String text) {
        StringBuilder sb = new StringBuilder().append(START);
        char last = START;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            for (int nibble : new int[] {(b >> 4) & 0xf, b & 0xf}) {
                char c = SYMBOLS.charAt(nibble);
                last = c == last ? REPEAT : c;
                sb.append(last);
            }
        }
        return sb.append(END).toString();
    }
}
