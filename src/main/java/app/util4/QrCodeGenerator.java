/*
 * Creates a QR code image file from either a byte array or a string by handing the work to an
 * IQrCode encoder, and can return a buffered stream over that file. The constructor chosen fixes
 * the mode, so writeImage calls the matching encoder method with the stored error-correction level
 * and the caller's type value.
 */
package app.util4;

import com.landicorp.android.eptapi.utils.IQrCode;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class QrCodeGenerator {
	public static final int MODE_ERROR_LOW = 0;
	public static final int MODE_ERROR_MEDIUM = 1;
	public static final int MODE_ERROR_QUARTILE = 2;
	public static final int MODE_ERROR_HIGH = 3;
	
	public int mode = ENCODE_BYTES;
	public int ecLevel = MODE_ERROR_QUARTILE;
	public IQrCode encoder;
	public String text;

	public static final int ENCODE_BYTES = 0;
	public static final int ENCODE_TEXT = 1;
	
	public byte[] data;
	
	public QrCodeGenerator(byte[] data, int eclevel) {
		// Only levels 0 through 3, the range of the MODE_ERROR constants, are accepted; anything
		// else throws before the encoder is created.
		if(eclevel > MODE_ERROR_HIGH || eclevel < MODE_ERROR_LOW)
			throw new IllegalArgumentException("eclevel is not valid!");
		this.mode = ENCODE_BYTES;
		this.encoder = createEncoder();
		this.ecLevel = eclevel;
		this.data = data;
	}

	private IQrCode createEncoder() {
		return new IQrCode();
	}
	
	public QrCodeGenerator(String text, int eclevel) {
		if(eclevel > MODE_ERROR_HIGH || eclevel < MODE_ERROR_LOW)
			throw new IllegalArgumentException("eclevel is not valid!");
		this.mode = ENCODE_TEXT;
		this.encoder = createEncoder();
		this.ecLevel = eclevel;
		this.text = text;
	}
	
	public boolean writeImage(String dest,int type){
		if(mode==ENCODE_BYTES){
			return encoder.bytes2Image(data, dest, ecLevel, type);
		}
		else
			return encoder.string2Image(text, dest, ecLevel, type);
	}
	
	/**
	 * The image goes to the tmp path first, and that file is opened only if the encoder reports
	 * success; a failed write or a missing file both give null.
	 */
	public InputStream openImageStream(String tmp,int type)
	{
		try {
			if(!writeImage(tmp,type))
				return null;
			return new BufferedInputStream(new FileInputStream(tmp));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
