/*
 * Holds one landscape list row that MainActivity builds: eight texts, eight normal image ids and
 * eight pressed image ids, all read from consecutive entries of parallel arrays.
 */
package com.elvator.dog;

public class LandscapeRaceItem {
    public String text1;
    public Integer imageId1;
    public Integer pressImageId1;

	public String text2;
	public String text3;
	public String text4;
	public String text5;
	public String text6;
	public String text7;
	public String text8;

	public Integer imageId2;
    public Integer imageId3;
    public Integer imageId4;
    public Integer imageId5;
    public Integer imageId6;
    public Integer imageId7;
    public Integer imageId8;

    public Integer pressImageId2;
    public Integer pressImageId3;
    public Integer pressImageId4;
    public Integer pressImageId5;
    public Integer pressImageId6;
    public Integer pressImageId7;
    public Integer pressImageId8;
    /**
     * Zero-based row number as text, taken from the row counter n rather than from the array
     * position.
     */
    public String index; 
	
}
