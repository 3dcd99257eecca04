/*
 * Maps a 1-based map number to its display name.
 */
package tofu.ops.mapscreen;

public class TitleMap {
	public static final String TITLE_1 = "Alvida Ship";
	public static final String TITLE_2 = "Shell Village";
	public static final String TITLE_3 = "Syrup Village";
	public static final String TITLE_4 = "Konomi Village";
	public static final String TITLE_5 = "Restaurent on Sea";
	public static final String TITLE_6 = "Cocoyashi Village";
	public static final String TITLE_7 = "Louge Town";
	public static final String TITLE_8 = "Laboon Whale";
	
	/**
	 * Numbers 1 to 8 select TITLE_1 to TITLE_8; any other value, such as 0 or 9, falls back to
	 * TITLE_1.
	 */
	public static String getTitle(int indexMap){
		return indexMap == 1 ? TITLE_1 
				 : indexMap == 2 ? TITLE_2 
				 : indexMap == 3 ? TITLE_3 
				 : indexMap == 4 ? TITLE_4
				 : indexMap == 5 ? TITLE_5
				 : indexMap == 6 ? TITLE_6
				 : indexMap == 7 ? TITLE_7
				 : indexMap == 8 ? TITLE_8
				 : TITLE_1;
	}
}
