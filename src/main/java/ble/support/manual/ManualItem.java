/*
 * Enumerates the manual sections of the web guide, each constant carrying the ID string that
 * becomes the page name in help URLs; findById maps an ID back to its constant.
 */
package ble.support.manual;

/**
 * Alla kända ID:n till manualavsnitt i webbguiden.
 */
public enum ManualItem {
    /**
     * Constant names need not match their IDs: lookups and URLs use only the ID, which stays plain
     * ASCII even where the name contains å, ä or ö, as with Användare and anvandare.
     */
    about("about"),
    /**
     * BrowserHelpDisplayer substitutes this entry for missing or unrecognised help IDs.
     */
    defaultHelp("12"),
    Anteckningar("anteckningar"),
    Användare("anvandare"),
    Avinstallera_BL_Ekonomi("avinstallera_bl_ekonomi"),
    Avsluta_räkenskapsår("avsluta_rakenskapsar"),
    BLe_Online("ble_online"),
    Bokslutsperioden("bokslutsperioden"),
    BOX("box"),
    Ej_sparat_Licensnummer("ej_sparat_licensnummer"),
    eSKD("eskd"),
    Exportera_SIEfil("exportera_siefil"),
    Fakturamall("fakturamall"),
    Fel_vid_SIEimport("fel_vid_sieimport"),
    Filmade_Guider("filmade_guider"),
    Flera_användare("flera_anvandare"),
    Förenklat_årsbokslut("forenklat_arsbokslut"),
    Förenklat_årsbokslut_ne("forenklat_arsbokslut_ne"),
    Förenklat_årsbokslut_specifikation("forenklat_arsbokslut_specifikation"),
    Glömt_användarnamn_och_eller_lösenord("glomt_anvandarnamn_och_eller_losenord"),
    Hantera_räkenskapsår("hantera_rakenskapsar"),
    Importera_box_och_SIEfiler("importera_box_och_siefiler"),
    Importera_organisation_via_SIEfil("importera_organisation_via_siefil"),
    Importera_räkenskapsår_via_SIEfil("importera_rakenskapsar_via_siefil"),
    Importera_SIEfil("importera_siefil"),
    Ingående_balans("ingaende_balans"),
    Installera_BL_Ekonomi("installera_bl_ekonomi"),
    Konton("konton"),
    Konton_vid_import("konton_vid_import"),
    Kontrollera_Serverkontakt("kontrollera_serverkontakt"),
    /**
     * Separate from Licens below; their IDs differ, so findById tells them apart.
     */
    license("license"),
    Licens("licens"),
    Mapp_för_säkerhetskopiering("mapp_for_sakerhetskopiering"),
    Menyrad("menyrad"),
    Min_eBokhylla("min_ebokhylla"),
    Momsrapport("momsrapport"),
    Momstransaktionskontroll("momstransaktionskontroll"),
    Momsverktyget("momsverktyget"),
    Momsöverföring("momsoverforing"),

    NyFaktura("ny_faktura"),
    RedigeraRotRutAnsökan("redigera_rot_rut_ansokan"),
    Reskontra("reskontra"),
    Reskontralista("reskontralista"),
    RotRutAnsökningar("rot_rut_ansokningar"),
    NyArtikel("ny_artikel"),
    Artiklar("artiklar"),
    ImportArtiklar("import_artiklar"),
    InställningarFörPrislisteimport("installningar_for_prislisteimport"),
    NyKund("ny_kund"),
    Kunder("kunder"),
    /**
     * Like defaultHelp, this ID is numeric rather than derived from the constant name.
     */
    Kunduppgifter_RotRut("103"),
    Balansrapport("balansrapport"),
    Resultatrapport("resultatrapport"),
    Huvudbok("huvudbok"),
    Dagbok("dagbok"),

    Räkenskapschema("rakenskapsschema"),
    Ogiltig_licensnyckel("ogiltig_licensnyckel"),
    Om_BL_Ekonomi("om_bl_ekonomi"),
    Registrering_av_ingående_balans("registrering_av_ingaende_balans"),
    Räkenskapsår("rakenskapsar"),
    Skapa_nytt_räkenskapsår("skapa_nytt_rakenskapsar"),
    Skapa_organisation("skapa_organisation"),
    Skattedeklaration("skattedeklaration"),
    Snabbkommandon("snabbkommandon"),
    Support("support"),
    Systemlogg("systemlogg"),
    Säkerhetskopiering("sakerhetskopiering"),
    Sök("sok"),
    Ta_bort_organisation("ta_bort_organisation"),
    Töm_filtrering("tom_filtrering"),
    Utskrifter("utskrifter"),
    Verifikationer("verifikationer"),
    Verifikationsregistrering_med_konteringsguide("verifikationsregistrering_med_konteringsguide"),
    Verifikationsregistrering("verifikationsregistrering"),
    Verifikation("verifikation"),
    Verktygsrad("verktygsrad"),
    Vänster_och_högermarginalerna("vanster_och_hogermarginalerna"),
    Återställa_säkerhetskopia("aterstalla_sakerhetskopia"),
    Öppna_organisation("oppna_organisation"),
    Översikt("oversikt");

    /**
     * Page ID, set once per constant and never changed.
     */
    private final String id;


    private ManualItem(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Scans values() in declaration order and compares IDs exactly and case-sensitively; since all
     * IDs are distinct, at most one matches. findById("min_ebokhylla") returns Min_eBokhylla,
     * while findById("Min_eBokhylla") and findById(null) return null.
     */
    public static ManualItem findById(String id) {
        for (ManualItem manualItem : ManualItem.values()) {
            if ((id != null) && id.equals(manualItem.getId())) {
                return manualItem;
            }
        }
        // Null signals an unknown ID, so callers must check for it.
        return null;
    }
}
