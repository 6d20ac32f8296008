package card;

import com.fentavel.base.SmartPosJni;

/**
 * The SLE4442 memory card in the contact slot, reached through the terminal's native library.
 */
public class Sle4442Card {
	public static SmartPosJni posJni;
	public static Sle4442Card instance;

	/**
	 * The instance is created once; every call replaces the shared jni, as Sle4428Card does.
	 */
	public static Sle4442Card getInstance(SmartPosJni posJni) {
		Sle4442Card.posJni = posJni;
		if (instance == null) {
			synchronized (Sle4442Card.class) {
				if (instance == null) {
					instance = new Sle4442Card();
				}
			}
		}
		return instance;
	}
}
