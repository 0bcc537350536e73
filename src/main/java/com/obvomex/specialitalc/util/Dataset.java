/*
 * Keeps the app's in-memory catalogue of 39 Specialita entries, the user's favourites and a Prova
 * list per entry, all as static state shared by every caller. The static initializer fills dataset
 * with ids 0 to 38 in name order, then gives prove one empty list per index, so ids, list
 * positions and map keys line up. Favourites are stored as objects in preferite but looked up by
 * id. Adding or removing a favourite notifies the adapter held in Utils when one is set. Lookups
 * in prove work only for ids 0 to 38, since no other keys exist.
 */
package com.obvomex.specialitalc.util;

import com.obvomex.specialitalc.beans.Filone;
import com.obvomex.specialitalc.beans.Prova;
import com.obvomex.specialitalc.beans.Specialita;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class is used without instances and its collections are shared
 * across the whole process.
 */
public class Dataset {

	/**
	 * Only the static block below fills this list, and no method in this class changes it. Each
	 * entry is added at the position equal to its id, so dataset.get(id) returns the entry with
	 * that id as long as the list keeps this order.
	 */
	public static ArrayList<Specialita> dataset = new ArrayList<Specialita>();
	/**
	 * Starts empty and is changed in this class only by addFavourite and removeFavourite.
	 * Membership is tested by comparing ids, so a different object carrying a stored favourite's
	 * id also counts as a favourite.
	 */
	public static ArrayList<Specialita> preferite = new ArrayList<Specialita>();
	
	/**
	 * Scans the list and returns true at the first favourite whose id matches. An empty preferite
	 * gives false, and the cost grows with the number of favourites.
	 */
	public static boolean isFavourite(int id)
	{
		for(Specialita spec : preferite)
		{
			if(spec.getId() == id)
				return true;
		}
		return false;
	}
	
	/**
	 * Delegates on s's id, so s must not be null, and any object carrying a favourite's id returns
	 * true.
	 */
	public static boolean isFavourite(Specialita s)
	{
		return isFavourite(s.getId());
	}
	
	/**
	 * Delegates by id, so the object removed is the stored entry with s's id, which need not be s
	 * itself; s must not be null.
	 */
	public static void removeFavourite(Specialita s)
	{
		removeFavourite(s.getId());
	}
	
	/**
	 * Removes only the first favourite with this id. If none matches, the list stays as it is and
	 * no notification is sent. If addFavourite stored the same id twice, each copy needs its own
	 * call.
	 */
	public static void removeFavourite(int id)
	{
		for(Specialita s: preferite)
		{
			if(s.getId() == id)
			{
				// Removing from the list while its for-each iterator is active works here because
				// the loop breaks right after. Going on iterating could make the iterator's next
				// step throw ConcurrentModificationException.
				preferite.remove(s);
				// The null check lets favourites change before any adapter has been assigned in
				// Utils. The notification comes after the removal, so the adapter sees the updated
				// list.
				if(Utils.preferiteAdapter != null)
					Utils.preferiteAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	/**
	 * Appends without checking whether the id is already present, so adding the same entry twice
	 * stores it twice; calling isFavourite first avoids that.
	 */
	public static void addFavourite(Specialita s)
	{
		preferite.add(s);
		// Same notify-if-set step as in removeFavourite, done after the add so the adapter reads
		// the new size.
		if(Utils.preferiteAdapter != null)
			Utils.preferiteAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Static initializers run in the order they appear in the class text, so this HashMap exists
	 * before the static block's loop puts into it. Placed after that block, it would still be null
	 * when the loop runs, and loading the class would fail with a NullPointerException.
	 */
	public static Map<Integer, ArrayList<Prova>> prove = new HashMap<Integer, ArrayList<Prova>>();
	
	/**
	 * Returns the stored list itself, not a copy, so adding to the result changes what later calls
	 * see. Ids without a key, such as 39 or -1, give null.
	 */
	public static ArrayList<Prova> getProveSpecialita(int id) {
		return prove.get(id);
	}
	
	/**
	 * Empties the list for this id in place and keeps its key, so a later getProveSpecialita(id)
	 * returns the same, now empty, list. An id with no key makes get return null, and the clear
	 * call then throws NullPointerException.
	 */
	public static void removeOldEntries(int id)
	{
		prove.get(id).clear();
	}
	
	static {
		// Each entry is built from an id, a display name, a description, a lowercase key string
		// and a Filone. The description is text with inline <b> tags around the entry's name,
		// joined from adjacent literals into one string.
		dataset.add(new Specialita(0, "Amico degli Animali", "Il fratellino o la sorellina che vuole prendere la specialità "
				+ "di <b>amico degli animali</b> conosce le differenze tra mammiferi, rettili, anfibi, uccelli; ha cura "
				+ "di almeno un animale e ne conosce le caratteristiche; conosce gli animali domestici, gli animali principali "
				+ "dell’ambiente in cui vive; conosce gli animali pericolosi italiani; conosce l’importanza dell’igiene dell’animale, "
				+ "anche per la salvaguardia dell’uomo. Alle VdB realizza delle schede sugli animali della zona "
				+ "sia selvatici che da fattoria.", "amico_animali", Filone.ROSSO));
		dataset.add(new Specialita(1, "Amico del Mare", "L'<b>amico del mare</b> è quel fratellino/sorellina che conosce i principali pesci e mammiferi che lo popolano. "
				+ "Conosce i nomi e l'estensione dei mari. In particolare conosce tutti i nomi dei mari italiani e quali regioni bagnano e le principali "
				+ "caratteristiche. Sa come ci si comporta per evitare pericoli e per non inquinare il mare. "
				+ "Realizza un cartellone sui mari italiani e delle schede sui principali animali che lo popolano.", "amico_mare",Filone.VERDE));
		dataset.add(new Specialita(2, "Amico della Natura", "Colui o colei che si impegna per la specialità di <b>Amico della natura</b> "
				+ "conosce i cicli principali della natura (es. il ciclo dell’acqua,"
				+ "delle stagioni…); conosce i principali ambienti naturali della "
				+ "propria zona (laghi, boschi, fiumi…); conosce i principali fenomeni"
				+ " naturali (pioggia, neve…); rispetta la vita in tutte le sue forme; "
				+ "conosce i danni che l’uomo può provocare alla natura.", "amico_natura", Filone.ROSSO));
		// Ids 3, 4 and 5 are consecutive BLU entries, so a stable sort with FiloneComparator keeps
		// them in this relative order inside the BLU group.
		dataset.add(new Specialita(3, "Amico di Aronne", "Per la specialità di <b>Amico di Aronne</b> il L/C deve imparare e quindi conoscere "
				+ "la preghiera personale e liturgica nelle sue espressioni fondamentali, "
				+ "partecipa e si rende attivo nei gesti liturgici, in particolare in quelli "
				+ "di Branco/Cerchio. Conosce e vive l’anno liturgico.", "amico_aronne", Filone.BLU));
		dataset.add(new Specialita(4, "Amico di Samuele", "L'<b>Amico di Samuele</b> conosce e sa raccontare la storia di Dio e i principali momenti "
				+ "che hanno caratterizzato l'incontro e il rapporto tra Dio e l'uomo. Conosce quindi i personaggi principali quali ad esempio i profeti "
				+ "(Mosè, ecc.), i Santi, ecc.", "amico_di_samuele", Filone.BLU));
		dataset.add(new Specialita(5, "Amico di San Francesco", "Per la specialità di <b>Amico di S.Francesco</b> occorre conoscere per sommi capi"
				+ " la vita di San Francesco, i momenti e le scelte che hanno cambiato la sua vita portandolo sul sentiero della santità, il suo amore e"
				+ " il suo rispetto verso il creato. Prepara una o più cartelloni da appendere in Tana sulla vita di S.Francesco e S.Chiara.", "amico_di_san_francesco", Filone.BLU));
		dataset.add(new Specialita(6, "Artigiano", "Il lupetto/a che diventa <b>Artigiano</b> sa costruire oggetti di utilità pratica "
				+ "per se e per gli altri, utilizzando tecniche e materiali diversi, "
				+ "quali legno, metallo, corda, cartone, ecc.; conosce i materiali, "
				+ "sa usare attrezzi ed utensili; conosce i tipi di botteghe artigiane "
				+ "della sua zona; mette le proprie doti al servizio degli altri.", "artigiano", Filone.GIALLO));
		// Ids follow the add order with no gaps: this is the eighth add and carries id 7.
		// Inserting an entry in the middle would mean renumbering every later id to keep
		// dataset.get(id) and the prove keys matching.
		dataset.add(new Specialita(7, "Astronomo", "Per essere <b>astronomo</b> occorre conoscere le motivazioni dell'alternanza del giorno e "
				+ "della notte. Conosce tutti i pianeti del sistema solare, la loro grandezza e la loro posizione rispetto al sole. Conosce le "
				+ "principali stelle. Sa orientarsi con le stelle. Realizza un cartellone sulla Stella polare e su almeno altre tre costellazioni "
				+ "e al fiore rosso spiega al Branco il suo lavoro.", "astronomo", Filone.GIALLO));
		dataset.add(new Specialita(8, "Atleta", "L'<b>Atleta</b> pratica uno o più sport oppure è in grado di "
				+ "compiere, con buoni risultati, semplici attività atletiche (corsa, salto…); "
				+ "sa praticare uno sport, ne conosce bene le regole; "
				+ "si mantiene in allenamento costantemente; "
				+ "ottiene buoni risultati e cerca sempre di migliorare le proprie prestazioni; "
				+ "conosce il proprio corpo e le principali norme igieniche per mantenerlo "
				+ "in efficienza e salute.", "atleta", Filone.VERDE));
		// Concatenation adds no spaces of its own: "una si" + "tuazione" yields "una situazione".
		// A piece boundary can therefore fall mid-word, while elsewhere the pieces carry the
		// separating space at their start or end.
		dataset.add(new Specialita(9, "Attore", "Il fratellino/sorellina che vuole raggiungere la specialità "
				+ "di <b>Attore</b> sa rappresentare con fedeltà un personaggio o una si"
				+ "tuazione; sa raccontare al B/C delle storie, anche inventate; sa costruire "
				+ "o creare, con materiale semplice, il costume o la maschera di un "
				+ "personaggio protagonista di una storia.", "attore", Filone.BLU));
		dataset.add(new Specialita(10, "Botanico", "Il/la <b>Botanico</b> sa conoscere piante e fiori; "
				+ "conosce i principali meccanismi di crescita e riproduzione della pianta; "
				+ "è in grado di costruire un erbario, catalogandone le varie piante (è possibile catalogare le piante anche senza strapparle, ad esempio fotografandole) "
				+ "oppure le trapianta e le cura sino a reimpintarle nel terreno. Sa riconoscere i veri alberi tipici del territorio in cui vive "
				+ "e sa quali sono le piante sempre verdi.", "botanico", Filone.GIALLO));
		dataset.add(new Specialita(11, "Canterino", "Per arrivare alla specialità di <b>Canterino</b> il L/C "
				+ "si impegna a fare del proprio meglio nel canto; "
				+ "conosce e canta un buon repertorio di canti sia di Famiglia "
				+ "Felice che per la preghiera; "
				+ "conosce le norme elementari per cantare bene.", "canterino", Filone.BLU));
		dataset.add(new Specialita(12, "Cercatore di Tracce", "Il <b>Cercatore di tracce</b> sa seguire "
				+ "tracce di uomini, animali o mezzi meccanici su vari terreni; "
				+ "sa riprendere con un calco di gesso le tracce di un animale; "
				+ "sa muoversi senza lasciare tracce su particolari terreni; "
				+ "conosce i principali segni di pista.", "cercatore_di_tracce", Filone.VERDE));
		// Across the 39 entries the Filone values split as ROSSO 10, VERDE 10, BLU 10 and GIALLO
		// 9, and sorting with FiloneComparator gathers each group into one run.
		dataset.add(new Specialita(13, "Cittadino del Mondo", "Il <b>cittadino del mondo</b> è un lupetto/a che ama socializzare con altri "
				+ "bambini anche lontani dalla propria città. Ha delle buone conoscenze di geografia e si mantiene aggiornato sulle notizie che provengono da altri paesi. Ha spirito "
				+ "di osservazione e ama parlare e corrispondere con altri lupetti/e o bambini di altri gruppi. Sa le storie e le leggende dei vari popoli, e sa inventare una storia ambientata in  un posto lontano.", 
				"cittadino_del_mondo", Filone.ROSSO));
		dataset.add(new Specialita(14, "Collezionista", "Il/la <b>Collezionista</b> cura personalmente una collezione; "
				+ "conosce le tecniche di conservazione; "
				+ "conosce le tecniche di catalogazione; "
				+ "tiene in ordine le collezioni di Branco/Cerchio.", "collezionista", Filone.BLU));
		// Entries are added in ascending String.compareTo order of their names. For example,
		// "Cuoco" follows "Collezionista" because 'u' is greater than 'o' at the second letter.
		// Sorting dataset with SpecialitaComparator therefore leaves the order unchanged and keeps
		// each index equal to its id.
		dataset.add(new Specialita(15, "Cuoco", "Il <b>cuoco</b> conosce gli attrezzi che si utilizzano in cucina. Sa preparare semplici ricette. Sa come si mantiene in ordine una cucina e quali sono i possibili pericoli. Si costruisce un suo ricettario e "
				+ "alle VdB realizza una sua specialità. Conosce le pietanze tipiche delle varie regioni o stati, "
				+ "conosce la ricetta di un piatto della sua regione, conosce le spezie ed erbe che si possono usare in cucina.", "cuoco", Filone.ROSSO));
		dataset.add(new Specialita(16, "Disegnatore", "Il <b>disegnatore</b> è un lupetto/a che si sforza di fare sempre meglio disegni dal vero"
				+ " o di fantasia, curandone in particolare le proporzioni, l’ordine, la "
				+ "pulizia, le rifiniture; usa tecniche differenti nel disegnare e dipingere. "
				+ "Alle VdB prepara un album con diversi disegni utilizzando la tecnica che più gli è congeniale. "
				+ "Sa fare ritratti, sa inventare una piccola vignetta.", "disegnatore", Filone.GIALLO));
		dataset.add(new Specialita(17, "Folclorista", "Colui o colei che vuole divenire <b>folclorista</b> conosce i cantanti dialettali della propria regione e gli usi e costumi della propria zona. "
				+ "Si informa sulle tradizioni parlando anche con i propri nonni o vicini o ricorrendo ad interviste. Prepara un cartellone con le attività folcloristiche locali e prepa un cartellone sugli usi e costumi "
				+ "della zona dove si svolgono le VdB. Sa quali sono le ricette originali dei piatti tipici della regione in cui vive, conosce i luoghi più significativi (per storia, personaggi o leggende) della sua città, "
				+ "sa i giochi o le attività tipiche del posto dove vive.", "folclorista", Filone.BLU));
		dataset.add(new Specialita(18, "Fotografo", "Il fratellino/sorellina che aspira alla specilità di <b>Fotografo</b> ha a sua disposizione una macchina fotografica, la sa usare, la usa nelle attività di Branco/Cerchio, "
				+ "conosce a grandi linee come funziona una macchina fotografica, conosce la tecnica di sviluppo fotografico.", "fotografo", Filone.GIALLO));
		dataset.add(new Specialita(19, "Giardiniere", "Per essere <b>Giardiniere</b> occorre conoscere piante e fiori; saper compiere interventi su"
				+ " colture; avere cura di una propria pianta; saper usare attrezzi e prodotti per la cura della pianta; conoscere l’importanza e la bellezza del mondo vegetale.", "giardiniere", Filone.GIALLO));
		dataset.add(new Specialita(20, "Giocatore di Squadra", "Il <b>giocatore di squadra</b> pratica con continuità uno sport o gioco di squadra; "
				+ "conosce bene le regole del gioco e le rispetta; è consapevole dell’importanza di mantenersi costantemente in allenamento per poter offrire alla propria "
				+ "squadra il meglio delle proprie capacità; non bada tanto al suo successo personale, ma è interessato a quello di tutta la squadra; dimostra di voler giocare con "
				+ "tutti, anche con i più piccoli e i meno bravi; è cortese, leale, possiede uno spirito sportivo. Prepara un cartellone con le regole dello sport che pratica o che preferisce.", 
				"giocatore_di_squadra", Filone.VERDE));
		dataset.add(new Specialita(21, "Giocattolaio", "Il <b>giocattolaio</b> è un fratellino/sorellina che sa costruire alcuni tipi di giocattoli. In particolare  sa costruire burattini o marionette o pupazzi con tecniche diverse "
				+ "e li utilizza per rappresentare storie davanti ad un pubblico; sa costruire un modellino o un plastico. Alle VdB realizza uno o più giocattoli anche con materiali di recupero o il plastico della zona. Si "
				+ "informa su come sono cambiati i tipi di giocattoli nel tempo (da quelli di legno ai pc per bambini).", "giocattolaio", Filone.GIALLO));
		dataset.add(new Specialita(22, "Giornalista", "E' <b>giornalista</b> colui o colei che osserva con curiosità e interesse i fatti che gli accadono intorno; "
				+ "si interessa a capire meglio ed a seguire i mezzi d’informazione; conosce le tecniche per scrivere e realizzare un giornalino, usando gli strumenti necessari "
				+ "(macchina da scrivere, computer…); sa intervistare; si occupa di avvenimenti della vita del Branco/Cerchio, tenendo con cura un diario di attività. Tiene un diario "
				+ "o fa un piccolo tg la sera sugli avvenimenti salienti delle VdB.", 
				"giornalista", Filone.ROSSO));
		dataset.add(new Specialita(23, "Guida", "Il lupetto/a che vuole diventare <b>guida</b> deve sapersi orientare, deve saper fornire informazioni e indicazioni del luogo in cui vive, "
				+ "conosce le elementari norme di educazione stradale, ha un ottimo spirito di osservazione. Conosce i vari metodi per sapersi orientare.", "guida", Filone.ROSSO));
		dataset.add(new Specialita(24, "Infermiere", "Per conquistare la specialità di <b>infermiere</b> occorre avere delle nozioni elementari di "
				+ "pronto soccorso, ovvero saper medicare piccole ferite, saper eseguire piccole fasciature, saper tenere in ordine una cassette del pronto soccorso, conosce per sommi capi il corpo umano, conoscere "
				+ "il significato della catena della sopravvivenza. Sa cosa bisogna fare (per sommi capi) in caso di pericolo e custodisce (tenendolo in ordine e sempre funzionale) il ps di branco.", "infermiere", Filone.ROSSO));
		dataset.add(new Specialita(25, "Kim", "Il fratelllino o sorellina che vuole diventare <b>kim</b> si impegana e mantiene in allenamento "
				+ "i propri sensi, sa riconoscere e ricordare un certo numero di oggetti osservati per alcuni minuti, sostanze assaggiate, rumori e suoni uditi, "
				+ "odori annusati e oggetti sentiti al tatto; conosce gli organi di senso e le regole igieniche per curarli. Inventa una storia o un gioco per far scoprire ai fratellini i 5 sensi.", "kim", Filone.VERDE));
		// The four "Maestro" names show the character-by-character ordering: "dei" sorts before
		// "del " because 'i' < 'l', and "del " sorts before "della" because a space sorts before
		// 'l'.
		dataset.add(new Specialita(26, "Maestro dei Giochi", "Il <b>maestro dei giochi</b> è un lupetto/a che conosce tanti ti di gioco: con la palla, di squadra, staffetta, "
				+ "ecc. Ha una buona padronanza della palla. Sa inventarsi dei giochi. Quando gioca pensa soprattutto a fare in modo che tutti isi divertano. "
				+ "Alle VdB prepara diversi giochi portandosi da casa il materiale occorrente.", "maestro_dei_giochi", Filone.VERDE));
		dataset.add(new Specialita(27, "Maestro del Bosco", "Il <b>maestro del bosco</b> sa orientarsi e muoversi nel bosco con competenza e senza danneggiarlo; "
				+ "ne conosce la fauna e la flora; conosce i vari tipi di bosco; sa seguire una traccia di sentiero nel bosco senza perdersi.", "maestro_del_bosco", Filone.BLU));
		dataset.add(new Specialita(28, "Maestro della Salute", "Il fratelllino o sorellina che vuole prendere la specialità di <b>maestro/a della salute</b> conosce l’importanza "
				+ "dell’igiene; conosce la pericolosità dell’ambiente sia esterno che di casa. Prepara un giochino per far conoscere al branco le più elementari norme igieniche e la loro importanza.", "maestro_della_salute", Filone.VERDE));
		dataset.add(new Specialita(29, "Maestro di Danze", "Il <b>maestro di danza</b> conosce le danzette di famiglia felice e le insegna al resto del branco ogni qualvolta vengano proposte, inventa "
				+ "un danzetta per il branco, conosce un tipo di ballo (magari tipico della regione in vive) e lo insegna passo passo al branco.", "maestro_di_danze", Filone.VERDE));
		dataset.add(new Specialita(30, "Mani Abili", "Il lupetto/a che diventa <b>mani abili</b> sa realizzare oggetti usando materiali e tecniche diverse; "
				+ "non spreca il materiale usato per la realizzazione degli oggetti; tiene con ordine e cura il materiale e gli attrezzi; "
				+ "sa riciclare materiali e oggetti; si rende utile alla vita di Branco creando o riparando qualche oggetto per la Tana.", "mani_abili", Filone.GIALLO));
		dataset.add(new Specialita(31, "Massaio", "Il <b>massaio</b> sa rendersi utile nei lavori casalinghi; sa apprezzare l’ordine e la pulizia; "
				+ "conosce i pericoli della casa; tiene in ordine la tana; sa rendersi utile in tana ed alle Vacanze di B/C.", "massaio", Filone.ROSSO));
		// This description ends with a newline character, unlike the others, so anything
		// displaying it gets a trailing line break.
		dataset.add(new Specialita(32, "Metereologo", "Per arrivare alla specialità di <b>metereologo</b> occorre saper conoscere i principali fenomeni meteorologici "
				+ "ed atmosferici e saperne dare una semplice spiegazione; sa leggere e sa come funzionano i principali strumenti meteorologici (barometro, termometro…); conosce "
				+ "utilità e danni dei fenomeni atmosferici; conosce i segni naturali che permettono una generica previsione del tempo; conosce i principali proverbi ed usanze locali per la previsione del tempo. "
				+ "Alle VdB porta con sè un termomemtro e un barometro e si annota in tre momenti della giornata i valori rilevati e tiene aggiornato un cartellone meteo.\n", 
				"meteorologo", Filone.ROSSO));
		dataset.add(new Specialita(33, "Montanaro", "Per essere uin buon <b>montanaro</b> occorre amare la montagna e conoscerne sia le bellezze che i pericoli; "
				+ "sa approntare l’equipaggiamento per muoversi in montagna nelle diverse stagioni; sa muoversi correttamente sui sentieri di montagna; sa seguire un sentiero contrassegnato; "
				+ "conosce la flora e la fauna caratteristiche e sa rispettare l’ambiente naturale nel quale si trova; conosce storie di montagna e le sa raccontare al Branco/Cerchio; "
				+ "conosce canti di montagna.", 
				"montanaro", Filone.VERDE));
		dataset.add(new Specialita(34, "Musicista", "Il/la <b>musicista</b> conosce gli strumenti musicali; sa suonare uno strumento; sa costruire uno strumento; "
				+ "sa accordare uno strumento. Fa conoscere al branco vari strumenti (i suoi preferiti, quelli tipici della sua regione, quelli che compongono "
				+ "un'orchestra, ...), prepara un canzoniere per il branco, inventa una canzoncina per il pranzo o per la nanna.", "musicista", Filone.BLU));
		// Descriptions contain non-ASCII characters, such as the é in "affinché" here and curly
		// apostrophes elsewhere. The source must be read in the encoding it was saved in for these
		// literals to come out right.
		dataset.add(new Specialita(35, "Ripara Ricicla", "Il <b>ripara ricicla</b> è un fratellino/sorellina che sa ingegnarsi per riparare i vari oggetti che si guastano. Conosce "
				+ "il corretto uso e la manutenzione degli attrezzi che si utilizzano normalmente nelle riparazioni. Conosce i vari tipi di materiali e come riciclarli. Per le VdB prepara "
				+ "un cartellone sul riciclo e sorveglia affinché tutti dividano i rifiuti secondo le indicazioni anche dei VV.LL. Sa riutilizzare il materiale riciclato per costruire oggetti utili (es. portapenne).", "ripara_ricicla", Filone.ROSSO));
		dataset.add(new Specialita(36, "Sarto", "Colui o colei che vuole conquistare la specialità di <b>sarto</b> sa svolgere alcuni lavoretti di sartoria quali "
				+ "ad esempio: attaccare i bottoni, cucire una cerniera, ecc. Sa come funziona la macchina da cucire. Ha una sua attrezzatura composta da aghi vari, fili, ditale, ecc. "
				+ "che si porta alle VdB rendendosi utile nel caso ce ne fosse bisogno. Realizza un piccolo manufatto cucendo la stoffa a mano.", "sarto", Filone.GIALLO));
		dataset.add(new Specialita(37, "Scaccia Pericoli", "Lo <b>scaccia pericoli</b> è un lupetto/a che ha particolarmente a cuore la sicurezza propria e degli altri. "
				+ "Conosce quali sono i pericoli che possono nascere in casa, a scuola, per strada, in tana, caccia e alle VdB. Ha delle nozioni di pronto soccorso. "
				+ "Sa far notare agli altri fratellini e sorelline se stanno eseguendo delle azioni pericolose. Alle VdB prepara un cartellone con le azioni da non fare e uno con le azioni da afre per evitare dei pericoli. "
				+ "Mostra (disegna, costruisce, ....) l'attrezzatura o la tuta di un tipo di soccorritore, sa quali sono i numeri delle emergenze e li insegna al branco.", "scaccia_pericoli", Filone.VERDE));
		// This is the last add, with id 38, which makes dataset.size() equal 39. The loop that
		// follows therefore creates prove keys 0 to 38, one per id, each with its own new list, so
		// no two entries share a list.
		dataset.add(new Specialita(38, "Scrittore", "Lo <b>scrittore</b> è un lupetto/a che ama scrivere racconti o poesie. Ama la lettura dei libri. "
				+ "Cataloga tutti i suoi libri che ha a casa. Alle vdB propone ogni giorno la lettura di un racconto diverso. Tiene il diario di bordo delle VdB, inventa una storia a suo piacere da raccontare al branco.", "scrittore", Filone.BLU));
		//an empty list of prove for each specialita
		for(int i = 0; i < dataset.size(); i++)
			prove.put(i, new ArrayList<Prova>());
	}
}
