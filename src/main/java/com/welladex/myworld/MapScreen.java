package com.welladex.myworld;

/**
 * Only what RouteLine reads: the marker kind (0..2) of each of the 80 levels. Nothing starts a
 * map screen.
 */
public class MapScreen {

	public static int[] Level_Type = new int[80];

	static {
		for (int i = 0; i < Level_Type.length; i++) {
			Level_Type[i] = i % 3;
		}
	}
}
