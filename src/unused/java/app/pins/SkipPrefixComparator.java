/*
 * Orders strings by their characters from index 4 onward, skipping the first four, and falls back
 * to length when that compared part matches.
 */
package app.pins;

import java.util.Comparator;

import runtime.Intrinsics;

public final class SkipPrefixComparator implements Comparator {
	
	@Override
	public int compare(Object a, Object b) {
		String aS = (String) a;
		String bS = (String) b;
		Intrinsics.checkNotNullParameter(aS, "a");
		Intrinsics.checkNotNullParameter(bS, "b");
		int aLen = aS.length();
		int bLen = bS.length();
		int min = Math.min(aLen, bLen);
		// the first four characters are not compared
		for(int i = 4; i < min; i++) {
			char ca = aS.charAt(i);
			char cb = bS.charAt(i);
			if(ca != cb) {
				return Intrinsics.compare(ca, cb) < 0 ? -1 : 1;
			}
		}
		// Strings of equal length differing only in the first four characters compare as 0, e.g.
		// abcdX and zzzzX; strings shorter than five characters are ordered by length alone.
		if(aLen == bLen) {
			return 0;
		} else if(aLen < bLen) {
			return -1;
		} else {
			return 1;
		}
	}
}
