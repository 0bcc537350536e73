package com.obvomex.specialitalc.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one Prova entry. Being Serializable, it can be written out whole through Java
 * serialization. The constructor gives a new entry id -1, zero votes and editable set to false,
 * and the setters fill these in later.
 */
public class Prova implements Serializable {
	private int id;
	private String prova;
	private String autore;
	private Date data;
	private int voti;
	private boolean editable;
	/**
	 * An int reference to a Specialita, passed on as-is to the fragments that open from a row.
	 */
	private int specialita;
	
	public Prova(String prova, String autore, Date data, int specialita) {
		// -1 marks an entry with no id yet, until setId is called.
		this.id = -1;
		this.voti = 0;
		this.prova = prova;
		this.autore = autore;
		this.data = data;
		this.specialita = specialita;
		this.editable = false;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getVoti() {
		return voti;
	}

	public void setVoti(int voti) {
		this.voti = voti;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public int getSpecialita() {
		return specialita;
	}

	public void setSpecialita(int specialita) {
		this.specialita = specialita;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getProva() {
		return prova;
	}

	public void setProva(String prova) {
		this.prova = prova;
	}

	public String getAutore() {
		return autore;
	}

	public void setAutore(String autore) {
		this.autore = autore;
	}
	
	

}
