/*
 * Orders Specialita objects by name with String.compareTo, so the ordering is case-sensitive and
 * goes by UTF-16 code unit.
 */
package com.obvomex.specialitalc.util;

import com.obvomex.specialitalc.beans.Specialita;

import java.util.Comparator;

public class SpecialitaComparator implements Comparator<Specialita> {
	
    public int compare(Specialita left, Specialita right) {
        return left.getNome().compareTo(right.getNome());
    }
}
