/*
 * Holds one catalogue entry. The constructor sets every field and only getters follow, so an entry
 * does not change after it is created. The Filone value is what the filone sort orders by, ranked
 * through Utils.values as MainActivityTest checks.
 */
package com.obvomex.specialitalc.beans;

/**
 * One specialità of the catalogue. The id is its position in Dataset.dataset, and immagine is
 * the name of its drawable.
 */
public class Specialita {
	private int id;
	private String nome;
	private String descrizione;
	private String immagine;
	private Filone filone;
	
	public Specialita(int id, String nome, String descrizione, String immagine, Filone filone) {
		this.id = id;
		this.nome = nome;
		this.descrizione = descrizione;
		this.immagine = immagine;
		this.filone = filone;
	}
	
	public int getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getImmagine() {
		return immagine;
	}

	public Filone getFilone() {
		return filone;
	}

}
