/*
 * Extends the thermal printer contract with a full paper cut, raw writes that return an int, raw
 * data printing, and rich text printing that uses its own Pro* enums together with
 * ThermalPrinter.Alignment.
 */
package device.api;

public interface PrinterPro extends ThermalPrinter {
	public void cutPaperFull();

	public static enum ProSongType {
		SONG;
		private ProSongType() {
		}
	}

	public int writeRaw(byte[] buffer, int size);

	public static enum ProFontStyle {
		NORMAL, BOLD, ITALIC;

		private ProFontStyle() {
		}
	}

	public static enum ProFontSize {
		SMALL, MEDIUM, LARGE, EXTRALARGE;

		private ProFontSize() {
		}
	}

	/**
	 * ProSongType, ProFontSize and ProFontStyle are types separate from AdvancedPrinter's enums of
	 * the same constants, so values of one cannot be passed where the other is expected.
	 */
	public void printRichText(String content, ProSongType font,
							  ProFontSize size, ProFontStyle format, Alignment align);

	public void printRawData(byte[] data, int len);
}
