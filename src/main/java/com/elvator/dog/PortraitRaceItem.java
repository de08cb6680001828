/*
 * Holds one portrait list row: four texts, four image ids and four pressed image ids from
 * consecutive array entries, plus its row number as text.
 */
package com.elvator.dog;

public class PortraitRaceItem {
    public String text1;
    public Integer imageId1;
    public Integer pressImageId1;

	public String text2;
	public String text3;
	public String text4;
	public Integer imageId2;
    public Integer imageId3;
    public Integer imageId4;
    public Integer pressImageId2;
    public Integer pressImageId3;
    public Integer pressImageId4;
    public String index; 
}
