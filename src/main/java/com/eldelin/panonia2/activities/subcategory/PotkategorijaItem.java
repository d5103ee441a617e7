/*
 * Mutable holder for one place's details, where every field, even rating and coordinates, is a
 * public String.
 */
package com.eldelin.panonia2.activities.subcategory;

public class PotkategorijaItem {

		public String id; 
		public String naslov; 
		public String opis, adr1, adr2, tel, mail, web, ocjena, geo_sirina, geo_duzina, slika_path, slika_path1, slika_path2, slika_path3, extras;
		
		public PotkategorijaItem() {}

}
