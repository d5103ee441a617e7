/*
 * A plain holder of four public string fields with a no-argument constructor.
 */
package com.eldelin.panonia2.activities.recommendations;

public class PreporukeItem {
	public PreporukeItem() {}
	public String naslov;
	public String slika_path;
	public String lokacijeStr;
	public String brojLok;
}
