/*
 * Holds two ints, start and rows, and two strings, aseType and keyStr, alongside the inherited
 * Context. Until they are set, the ints are zero and the strings are null.
 */
package app.model3;

public class SearchParamsModel extends BaseContextModel{

    public int start;
    public String aseType;
    public String keyStr;
    public int rows;

	public String getAseType() {
		return aseType;
	}

	public void setAseType(String aseType) {
		this.aseType = aseType;
	}

	public String getKeyStr() {
		return keyStr;
	}

	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getStart(){
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}
}
