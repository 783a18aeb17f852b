package xhf.project.utilitytool;

public class CUtilityTool {

	/**
	 * Packs a colour as red in the low byte, then green, then blue: r | g << 8 | b << 16.
	 */
	public static long RGBToLong(int r, int g, int b) {
		return r | (g << 8) | (b << 16);
	}
}
