/*
 * Each builder call appends its ESC/POS bytes to one Vector, in call order. The test checks the
 * whole stream at once.
 */
package printer;

import static org.junit.Assert.assertArrayEquals;

import java.util.Vector;

import org.junit.Test;

public class EscCommandBuilderTest {

    /**
     * Unboxes the Vector element by element. A null element would throw.
     */
    private static byte[] bytes(Vector<Byte> command) {
        byte[] out = new byte[command.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = command.get(i);
        }
        return out;
    }

    @Test
    public void receiptCommandsAreEscPosBytes() {
        EscCommandBuilder b = new EscCommandBuilder();
        b.addInit();
        b.addAlignment(EscCommandBuilder.Alignment.CENTER);
        // GS ! packs the width multiplier minus one in the high nibble and the height multiplier
        // minus one in the low nibble: (2-1)<<4 | (3-1) = 0x12.
        b.addCharSize(EscCommandBuilder.CharWidth.MUL_2, EscCommandBuilder.CharHeight.MUL_3);
        b.addEmphasis(EscCommandBuilder.Emphasis.ON);
        b.addText("A票");
        b.addHriPosition(EscCommandBuilder.HriPosition.BELOW);
        // The expected GS k 73 is the CODE128 form. Its length 4 counts the "{B" code-set prefix
        // plus the digits "12".
        b.addCode128(b.toCode128Data("12"));
        b.addCutMode(EscCodes.CutMode.F5, (byte) 0xff, (byte) 0xff);
        b.addFeedLines((byte) 3);
        assertArrayEquals(new byte[]{
                0x1B, 0x40,
                0x1B, 0x61, 1,
                0x1D, 0x21, 0x12,
                0x1B, 0x45, 1,
                'A', (byte) 0xC6, (byte) 0xB1,
                0x1D, 0x48, 2,
                0x1D, 0x6B, 73, 4, '{', 'B', '1', '2',
                0x1B, 0x70, 1, (byte) 0xff, (byte) 0xff,
                0x1B, 0x64, 3}, bytes(b.getCommand()));
    }
}
