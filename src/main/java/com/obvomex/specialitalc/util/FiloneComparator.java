/*
 * Orders Specialita objects by the comparable value Utils.values maps each one's Filone to, so
 * entries sharing a Filone compare equal.
 */
package com.obvomex.specialitalc.util;

import com.obvomex.specialitalc.beans.Specialita;

import java.util.Comparator;

public class FiloneComparator implements Comparator<Specialita> {

	@Override
	public int compare(Specialita s1, Specialita s2) {
		return Utils.values.get(s1.getFilone()).compareTo(Utils.values.get(s2.getFilone()));
	}

}
