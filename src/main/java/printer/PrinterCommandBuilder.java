/*
 * Builds printer output in one growing byte buffer: each add method builds a command block and
 * appends it, so the buffer holds commands in call order until clear empties it. A bitmap is
 * scaled to the printer width rounded up to a multiple of 8, turned into grayscale pixel bytes and
 * packed. It is then written as a raster image block whose header gives the width in bytes and the
 * height in rows. Text lines are framed by a fixed prefix, a subcommand byte and a one-byte
 * length.
 */
package printer;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class PrinterCommandBuilder
{
    public static final String logTag = "GsCommand";

    /**
     * Public so that callers can read the built commands directly; it holds boxed bytes, so it
     * must be copied into a byte array before it is written to a stream.
     */
    public Vector<Byte> buffer = null;

    public PrinterCommandBuilder()
    {
        buffer = new Vector<>();
    }

    /**
     * Adds one element per byte, keeping the order of the bytes in data.
     */
    private void appendBytes(byte[] data)
    {
        for (int i = 0; i < data.length; i++)
        {
            buffer.add(data[i]);
        }
    }

    public void addBitmap(Bitmap bm, int printerFullWidth)
    {
        if (bm == null)
            return;


        // Rounds the width up to whole bytes of 8 dots each, e.g. (380 + 7) / 8 * 8 = 384.
        int canvasWidth = (printerFullWidth + 7) / 8 * 8;
        // Keeps the aspect ratio with integer division, e.g. a 200x100 bitmap at width 384 becomes
        // 384 * 100 / 200 = 192 rows.
        int canvasHeight = canvasWidth * bm.getHeight() / bm.getWidth();


        byte[] data = PrintBitmapUtils.toPixelBytes(PrintBitmapUtils.resize(PrintBitmapUtils.toGrayscale(bm), canvasWidth, canvasHeight));


        int xLen = canvasWidth;
        // The row count is taken from the pixel data, not from canvasHeight, so the header matches
        // the rows that were actually produced.
        int yLen = data.length / canvasWidth;


        byte[] sizeData = new byte[4];
        // Low byte then high byte of the width in bytes, e.g. 384 dots gives 48 and 0; the height
        // follows in the same order, e.g. 300 rows gives 44 and 1.
        sizeData[0] = (byte)((xLen / 8) % 256);
        sizeData[1] = (byte)((xLen / 8) / 256);
        sizeData[2] = (byte)(yLen % 256);
        sizeData[3] = (byte)(yLen / 256);


        byte[] compressed = PrintBitmapUtils.packPixels(data);


        // GS v 0 raster bit image header, normal mode
        byte[] pre = new byte[]{0x1D, 0x76, 0x30, 0x00};
        // Layout: the 4 header bytes, then the 4 size bytes, then the packed pixels.
        byte[] printImgCommandBlock = new byte[pre.length + sizeData.length + compressed.length];
        System.arraycopy(pre, 0, printImgCommandBlock, 0, pre.length);
        System.arraycopy(sizeData, 0, printImgCommandBlock, pre.length, sizeData.length);
        System.arraycopy(compressed, 0, printImgCommandBlock, (pre.length + sizeData.length), compressed.length);

        appendBytes(printImgCommandBlock);
    }

    public void setPrintDensity(int draft)
    {
        appendBytes(new byte[]{});
    }

    public void addCutPaper()
    {
        appendBytes(new byte[]{});
    }

    public void addSizeCommand(int height, int width)
    {
        // The height and the width are each cut to one byte in this order, so values above 255
        // wrap around.
        appendBytes(new byte[]{0x1F,0x1B,0x1F,0x4E,0x4F,0x46,0x46,(byte)height,(byte)width});
    }

    public void addFeedLine()
    {
        appendBytes(new byte[]{});
    }

    public void addReset()
    {
        appendBytes(new byte[]{});
    }

    public void addAlignLeft()
    {
        appendBytes(new byte[]{});
    }

    public void addAlignment(int alignment)
    {
        appendBytes(new byte[]{});
    }

    public void addPosition(int row, int col)
    {
        appendBytes(new byte[]{});
    }

    public void addBoldOn()
    {
        appendBytes(new byte[]{});
    }

    public void addBoldOff()
    {
        appendBytes(new byte[]{});
    }

    public void addUnderlineOn()
    {
        appendBytes(new byte[]{});
    }

    public void addUnderlineOff()
    {
        appendBytes(new byte[]{});
    }

    public void addFontSize(int fontsize)
    {
        appendBytes(new byte[]{});
    }

    public void addInverseOn()
    {
        appendBytes(new byte[]{});
    }

    public void addInverseOff()
    {
        appendBytes(new byte[]{});
    }


    public void addTextLine(String line) throws UnsupportedEncodingException
    {
        byte[] lineBytes = line.getBytes("");
        byte[] commandBlock = new byte[lineBytes.length+5];
        commandBlock[0] = 0x1F;
        commandBlock[1] = 0x1B;
        commandBlock[2] = 0x1F;
        commandBlock[3] = (byte)0xCD;
        // The length takes one byte, so a line that encodes to 300 bytes gives a length of 44,
        // while all 300 bytes are still appended.
        commandBlock[4] = (byte)lineBytes.length;
        for(int i = 5; i < lineBytes.length+5; i++){
            commandBlock[i] = lineBytes[i-5];
        }
        appendBytes(commandBlock);
    }

    /**
     * Same framing as addTextLine; only the subcommand byte differs.
     */
    public void addTextLineAlt(String line) throws UnsupportedEncodingException
    {
        byte[] lineBytes = line.getBytes("");
        byte[] commandBlock = new byte[lineBytes.length+5];
        commandBlock[0] = 0x1F;
        commandBlock[1] = 0x1B;
        commandBlock[2] = 0x1F;
        commandBlock[3] = (byte)0xCC;
        commandBlock[4] = (byte)lineBytes.length;
        for(int i = 5; i < lineBytes.length+5; i++){
            commandBlock[i] = lineBytes[i - 5];
        }
        appendBytes(commandBlock);
    }

    /**
     * Empties the buffer so that the builder can be used for the next print job.
     */
    public void clear()
    {
        buffer.clear();
    }
}
