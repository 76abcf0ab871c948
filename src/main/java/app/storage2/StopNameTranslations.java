/*
 * Holds a fixed lookup table from stop-name spellings, mostly all uppercase, to their mixed-case
 * display forms, filled once by the static initializer when the class loads. Lookups are exact-key
 * matches on the shared map, and several differently written keys point at the same display name.
 * The class is abstract and has only static members, so it is used through its field.
 */
package app.storage2;

import androidx.collection.ArrayMap;

public abstract class StopNameTranslations {
	
	/**
	 * Keys must match exactly, including case, spaces and punctuation; get returns null for a name
	 * that is not listed.
	 */
	public static final ArrayMap<String, String> translations;
	
	static {
		// The map is assigned to the field before it is filled, and the first entry goes in
		// through the local; both refer to one object, so every put lands in the same table.
		ArrayMap<String, String> m = new ArrayMap<>();
		translations = m;
		m.put("GARA\u017dA", "Gara\u017ea");
		translations.put("SUHI DOL", "Suhi Dol");
		translations.put("PODUTIK", "Podutik");
		translations.put("BOKALCE", "Bokalce");
		translations.put("KAJUHOVA", "Kajuhova");
		translations.put("\u0160KOFLJICA", "\u0160kofljica");
		translations.put("TUJI GRM", "Tuji Grm");
		translations.put("ZALOG", "Zalog");
		translations.put("BARJE", "Barje");
		// P+R variants are separate keys from the plain names, so BARJE and BARJE P+R each need an
		// entry.
		translations.put("BARJE P+R", "Barje P+R");
		translations.put("SOSTRO", "Sostro");
		translations.put("GAMELJNE", "Gameljne");
		translations.put("I\u0160KA VAS", "I\u0161ka vas");
		translations.put("CENTER STO\u017dICE P+R", "Center Sto\u017eice P+R");
		translations.put("CENTER STO\u017dICE P+R (Zalo\u0161ka)", "Center Sto\u017eice P+R (Zalo\u0161ka)");
		// The abbreviated C. form and the full CENTER form both yield the same display name.
		translations.put("C. STO\u017dICE P+R", "Center Sto\u017eice P+R");
		translations.put("FU\u017dINE P+R", "Fu\u017eine P+R");
		translations.put("MALI LIPOGLAV", "Mali Lipoglav");
		translations.put("DOLGI MOST P+R", "Dolgi most P+R");
		translations.put("POLJE", "Polje");
		translations.put("BAVARSKI DVOR", "Bavarski dvor");
		translations.put("MEDVODE naselje", "Medvode naselje");
		translations.put("\u017dELEZNA", "\u017delezna");
		translations.put("BROD", "Brod");
		translations.put("PR\u017dAN", "Pr\u017ean");
		translations.put("BIZOVIK", "Bizovik");
		translations.put("NOVE STO\u017dICE P+R", "Nove Sto\u017eice P+R");
		translations.put("N. STO\u017dICE P+R", "Nove Sto\u017eice P+R");
		translations.put("MESTNI LOG", "Mestni log");
		translations.put("LJUBLJANA AP", "Ljubljana AP");
		translations.put("LJUBLJANA", "Ljubljana");
		translations.put("STANE\u017dI\u010cE", "Stane\u017ei\u010de");
		translations.put("STANE\u017dI\u010cE P+R", "Stane\u017ei\u010de P+R");
		translations.put("VI\u017dMARJE", "Vi\u017emarje");
		translations.put("GROSUPLJE", "Grosuplje");
		translations.put("MEDVODE", "Medvode");
		translations.put("ZADOBROVA", "Zadobrova");
		// The shortened NAS. key and the full NASELJE key below resolve to the same value.
		translations.put("\u0160TEPANJSKO NAS.", "\u0160tepanjsko naselje");
		translations.put("\u0160TEPANJSKO NASELJE", "\u0160tepanjsko naselje");
		translations.put("\u010cRNI VRH", "\u010crni Vrh");
		translations.put("\u010cRNI LOG", "\u010crni log");
		translations.put("VOJSKO", "Vojsko");
		translations.put("BTC-ATLANTIS", "BTC-Atlantis");
		translations.put("NOVE JAR\u0160E", "Nove Jar\u0161e");
		translations.put("POLHOV GRADEC", "Polhov Gradec");
		translations.put("NOTRANJE GORICE", "Notranje Gorice");
		translations.put("\u017dALE", "\u017dale");
		translations.put("RUDNIK", "Rudnik");
		translations.put("LITOSTROJSKA", "Litostrojska");
		translations.put("KAMNA GORICA", "Kamna Gorica");
		translations.put("VODICE", "Vodice");
		translations.put("VEV\u010cE", "Vev\u010de");
		translations.put("ZELENA JAMA", "Zelena jama");
		translations.put("JEZERO", "Jezero");
		translations.put("SAVLJE", "Savlje");
		translations.put("BRN\u010cI\u010cEVA", "Brn\u010di\u010deva");
		translations.put("TOMA\u010cEVO", "Toma\u010devo");
		translations.put("BERI\u010cEVO", "Beri\u010devo");
		translations.put("\u0160ENTJO\u0160T", "\u0160entjo\u0161t");
		translations.put("\u0160ENTVID", "\u0160entvid");
		translations.put("LITOSTROJ", "Litostroj");
		translations.put("KOLODVOR", "Kolodvor");
		translations.put("NS RUDNIK", "NS Rudnik");
		translations.put("\u010cRNU\u010cE", "\u010crnu\u010de");
		translations.put("BE\u017dIGRAD", "Be\u017eigrad");
		translations.put("IG AP", "Ig AP");
		translations.put("LETALI\u0160KA", "Letali\u0161ka");
		// KAJUHOVA is already present; putting it again replaces it with an equal value and leaves
		// the size unchanged.
		translations.put("KAJUHOVA", "Kajuhova");
		translations.put("VIDEM", "Videm");
		translations.put("VI\u017dMARJE DOLGI MOST P+R", "Vi\u017emarje Dolgi most P+R");
		translations.put("GR\u010cAREVEC", "Gr\u010darevec");
		translations.put("AMBRUS", "Ambrus");
		translations.put("LETALI\u0160\u010cE BRNIK", "Letali\u0161\u010de Brnik");
		translations.put("JE\u017dICA P+R", "Je\u017eica P+R");
		// BTC-ATLANTIS and BTC ATLANTIS are distinct keys, each keeping its own separator.
		translations.put("BTC ATLANTIS", "BTC Atlantis");
		translations.put("DRAGOMELJ", "Dragomelj");
		translations.put("HORJUL", "Horjul");
		translations.put("PODGORICA", "Podgorica");
		// Keys already in mixed case map to themselves, so lookup returns the name rather than
		// null.
		translations.put("Zdravstveni dom Grosuplje", "Zdravstveni dom Grosuplje");
		translations.put("AP Grosuplje", "AP Grosuplje");
		translations.put("BREG PRI BOROVNICI", "Breg pri Borovnici");
		translations.put("ZAPOTOK", "Zapotok");
		translations.put("SORA", "Sora");
		translations.put("STI\u010cNA", "Sti\u010dna");
		translations.put("TRNOVO", "Trnovo");
	}
}
