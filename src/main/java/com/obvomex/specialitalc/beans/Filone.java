package com.obvomex.specialitalc.beans;

/**
 * Four fixed values, declared in order from ROSSO to BLU.
 */
public enum Filone {
	
	ROSSO,
	GIALLO,
	VERDE,
	BLU;

}
