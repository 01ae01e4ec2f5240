/*
 * Maps a region name to a fixed map coordinate through a string switch, with one fallback point
 * for any unmatched name.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

public final class StateCoordinates {
	/**
	 * Matching is exact and case-sensitive on 36 spellings, such as "Dadra and Nagar Hav." or
	 * "Chattisgarh". A name with other case, spacing or abbreviation, for example "delhi", gets
	 * the default point. A null state throws NullPointerException, as switching on a null String
	 * does. Each call builds a new LatLng.
	 */
	public static final LatLng getStateCenter(String state) {
		// Declared without an initialiser, so Java's definite-assignment rule forces every branch,
		// including default, to set it before the return.
		LatLng center;
		switch(state) {
			// This abbreviated label is matched as written, so callers must pass exactly this
			// string.
			case "Andaman and Nico.In.":
				// Arguments are latitude then longitude in degrees, the LatLng constructor's
				// order. Swapping them would place the point elsewhere.
				center = new LatLng(11.84684204767207, 92.66531612134338);
				break;
			case "Andhra Pradesh":
				center = new LatLng(14.576087017279376, 78.528887164956);
				break;
			case "Arunachal Pradesh":
				center = new LatLng(28.511323262851825, 95.00501065825533);
				break;
			case "Assam":
				center = new LatLng(26.659382991126378, 92.68136315871618);
				break;
			case "Bihar":
				center = new LatLng(27.258950676393024, 84.01648569278645);
				break;
			case "Chandigarh":
				center = new LatLng(30.735814494660993, 76.76507342685424);
				break;
			case "Chattisgarh":
				center = new LatLng(21.192255860872777, 81.6363263273388);
				break;
			case "Dadra and Nagar Hav.":
				center = new LatLng(20.196384565564088, 73.01744723630335);
				break;
			case "Daman and Diu":
				center = new LatLng(20.445895623389422, 72.84728439665646);
				break;
			case "Delhi":
				center = new LatLng(28.72425163693517, 77.08310240889723);
				break;
			case "Goa":
				center = new LatLng(15.26358928888468, 74.10153639431324);
				break;
			case "Gujarat":
				center = new LatLng(23.08062054793679, 70.37176343446818);
				break;
			case "Haryana":
				center = new LatLng(29.106230678760568, 76.29152888570094);
				break;
			case "Himachal Pradesh":
				center = new LatLng(31.861965879247283, 77.23996560847398);
				break;
			case "Jammu and Kashmir":
				center = new LatLng(33.54693357480616, 75.25559089036568);
				break;
			case "Jharkhand":
				center = new LatLng(23.696186452485602, 85.21737052727067);
				break;
			case "Karnataka":
				center = new LatLng(14.602644750629763, 75.55710400355926);
				break;
			case "Kerala":
				center = new LatLng(9.32665555761249, 76.80884994562031);
				break;
			case "Lakshadweep":
				center = new LatLng(10.308082263248867, 73.43359796637837);
				break;
			case "Madhya Pradesh":
				center = new LatLng(23.273201800011712, 78.14594240923294);
				break;
			case "Maharashtra":
				center = new LatLng(19.424851615652397, 75.50917557933505);
				break;
			case "Manipur":
				center = new LatLng(24.596620470320875, 93.76710509261235);
				break;
			case "Meghalaya":
				center = new LatLng(25.55374782772729, 91.04290740262697);
				break;
			case "Mizoram":
				center = new LatLng(23.30102792310651, 92.74315483230096);
				break;
			case "Nagaland":
				center = new LatLng(26.07407969128855, 94.42334487699848);
				break;
			case "Odisha":
				center = new LatLng(20.970243080629658, 85.74699900589692);
				break;
			case "Pondicherry":
				center = new LatLng(11.937050531389477, 79.81369957585963);
				break;
			case "Punjab":
				center = new LatLng(30.862415009885034, 75.38968311253967);
				break;
			case "Rajasthan":
				center = new LatLng(26.985778093148014, 73.60797128240843);
				break;
			case "Sikkim":
				center = new LatLng(27.44379452563227, 88.46028297085812);
				break;
			case "Tamil Nadu":
				center = new LatLng(11.313902051533757, 78.27477598722051);
				break;
			case "Telangana":
				center = new LatLng(17.9669078963658, 78.88495397808613);
				break;
			case "Tripura":
				center = new LatLng(23.76883063573361, 91.65207069017254);
				break;
			case "Uttar Pradesh":
				center = new LatLng(27.07450507427796, 80.15605197382436);
				break;
			case "Uttarakhand":
				center = new LatLng(30.0061227598078, 79.00760387581931);
				break;
			case "West Bengal":
				center = new LatLng(23.179953238113306, 87.4636320032863);
				break;
			// Reached by every unmatched name, including the empty string. The caller gets a
			// LatLng either way and cannot tell this point from a real match by the return value
			// alone.
			default:
				center = new LatLng(24.852451636327906, 76.64413068631109);
		}

		// Never null, since every branch assigns a new LatLng.
		return center;
	}
}
