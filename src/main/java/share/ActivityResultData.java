/*
 * Mutable holder for the three values an activity result delivers (request code, result code and
 * returned Intent), exposed through public fields and plain getters and setters.
 */
package share;

import android.content.Intent;

public class ActivityResultData {

	public int requestCode;
	
	public int resultCode;
	
	/**
	 * May be null, since an activity can finish without returning an Intent.
	 */
	public Intent data;

	public ActivityResultData(int requestCode, int resultCode, Intent data) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public Intent getData() {
		return data;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setData(Intent data) {
		this.data = data;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	
	
}
