/*
 * Exercises the util helpers one at a time: money text, the accepted date formats, remembered file
 * paths, settings saved per computer, reversible scrambling, SMTP provider parsing, cause-chain
 * checks and reading the main project's properties. The last test points user.dir elsewhere and
 * restores it in a finally block.
 */
package ble.support.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ListModel;

import navet.domain.meta.EntityFactory;
import navet.domain.meta.MetaSettings;

import org.junit.Test;

import static org.junit.Assert.*;

public class UtilTest {

    @Test
    public void currencyShowsMoneyOrNothing() {
        assertEquals("1 234,50", Currency.format(1234.5));
        // A null amount gives an empty string instead of failing.
        assertEquals("", Currency.format(null));
    }

    @Test
    public void dateFormatsReadFullShortAndYearlessDates() throws Exception {
        // Formats 1 and 2 read eight- and six-digit dates to the same day as the dashed format.
        // Format 3 takes a month and day, or a day alone, and fills in the rest from today.
        DateFormat[] formats = DateFormatFactory.getAllValidFormats();
        assertEquals(4, formats.length);
        Date lastOfJanuary = DateFormatFactory.getDateFormat().parse("2024-01-31");
        assertEquals(lastOfJanuary, formats[1].parse("20240131"));
        assertEquals(lastOfJanuary, formats[2].parse("240131"));
        assertEquals("2024-01-31 00:00", DateFormatFactory.getDateTimeFormat().format(lastOfJanuary));

        // Worked example for format 3: "0131" becomes 31 January of the current year, "15" the
        // 15th of the current month and "0315" 15 March. The word "idag" parses to the same day as
        // new Date().
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-01-31", formats[3].format(formats[3].parse("0131")));
        Calendar day = Calendar.getInstance();
        day.setTime(formats[3].parse("15"));
        assertEquals(15, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), day.get(Calendar.MONTH));
        day.setTime(formats[3].parse("0315"));
        assertEquals(year, day.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
        assertEquals(15, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(formats[3].format(new Date()), formats[3].format(formats[3].parse("idag", new ParsePosition(0))));
    }

    @Test
    public void filePathHistoryRemembersPathsAndStartsAtHome() {
        // The path set for BACKUP comes back as given, while OTHER, not set in these tests, falls
        // back to the user's home folder.
        FilePathHistory.setPath(FilePathHistory.PathType.BACKUP, "/tmp/backup");
        assertEquals("/tmp/backup", FilePathHistory.getPath(FilePathHistory.PathType.BACKUP));
        assertEquals(System.getProperty("user.home"), FilePathHistory.getPath(FilePathHistory.PathType.OTHER));
    }

    @Test
    public void savedMetaSettingsComeBackForTheirComputerOnly() {
        MetaSettings settings = EntityFactory.createMetaSettings(MetaSettings.SettingLabels.SMTP_PROVIDERS);
        settings.getAttributes().put("Gmail", "smtp.gmail.com,465,true");
        LocalMetaSettingsDao dao = new LocalMetaSettingsDao();
        // Saved under the computer name dator1. A lookup under dator2 returns settings whose
        // attributes are empty, not null, so entries are kept apart per computer.
        dao.save(settings, "dator1");

        assertEquals(settings.getAttributes(),
                dao.findByLabel(MetaSettings.SettingLabels.SMTP_PROVIDERS, "dator1").getAttributes());
        assertTrue(dao.findByLabel(MetaSettings.SettingLabels.SMTP_PROVIDERS, "dator2").getAttributes().isEmpty());
    }

    @Test
    public void scramblerRoundTripsWithItsSaltAndLeavesPlainTextAlone() {
        // Different salts give different output for the same text. decrypt returns text without
        // the SCR: prefix unchanged.
        Scrambler scrambler = new Scrambler("lokal");
        String scrambled = scrambler.encrypt("hemligt lösenord");
        assertTrue(scrambled.startsWith("SCR:"));
        assertNotEquals(scrambled, new Scrambler("annan").encrypt("hemligt lösenord"));
        assertEquals("hemligt lösenord", scrambler.decrypt(scrambled));
        assertEquals("klartext", scrambler.decrypt("klartext"));
    }

    @Test
    public void smtpProvidersAreSortedAndSplitIntoHostPortAndSsl() {
        MetaSettings settings = EntityFactory.createMetaSettings(MetaSettings.SettingLabels.SMTP_PROVIDERS);
        settings.getAttributes().put("Gmail", "smtp.gmail.com,465,true");
        settings.getAttributes().put("Egen", "mail.example.se");

        // The model lists providers sorted by name, so Egen comes before Gmail. Each value splits
        // on commas into host, port and ssl, and missing parts become empty strings, as
        // mail.example.se shows.
        ListModel model = SmtpProvider.createModel(settings);
        SmtpProvider own = (SmtpProvider) model.getElementAt(0);
        SmtpProvider gmail = (SmtpProvider) model.getElementAt(1);
        assertEquals("Egen", own.toString());
        assertEquals("mail.example.se", own.host);
        assertEquals("", own.port);
        assertEquals("", own.ssl);
        assertEquals("smtp.gmail.com", gmail.host);
        assertEquals("465", gmail.port);
        assertEquals("true", gmail.ssl);
    }

    @Test
    public void throwableCheckerFindsCausesAndWrapsCheckedOnes() {
        // A three-level chain: Exception wraps IllegalStateException, which wraps SQLException.
        // Each text is part of a class name in the chain: "SQL" matches the deepest cause,
        // "IllegalState" only a middle one, "Exception" every level, and "IO" none.
        Exception checked = new Exception("fel", new IllegalStateException("mitt", new SQLException("djupast")));
        ThrowableChecker checker = new ThrowableChecker(checked);
        assertTrue(checker.isDeepestCauseRelatedTo("SQL"));
        assertFalse(checker.isDeepestCauseRelatedTo("IllegalState"));
        assertTrue(checker.isAnyCauseRelatedTo("IllegalState"));
        assertTrue(checker.isAnyCauseRelatedTo("Exception"));
        assertFalse(checker.isAnyCauseRelatedTo("IO"));
        // A checked exception comes back wrapped, with itself as the cause, while an unchecked one
        // is returned as it is.
        assertSame(checked, checker.wrapIfNecessary().getCause());

        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, new ThrowableChecker(unchecked).wrapIfNecessary());
    }

    @Test
    public void mainProjectPropertyIsReadFromTheWorkingFolder() throws IOException {
        // user.dir is pointed at an empty temp folder; with no nbproject/project.properties there,
        // the lookup throws a RuntimeException whose cause is an IOException.
        String userDir = System.getProperty("user.dir");
        File project = Files.createTempDirectory("projekt").toFile();
        try {
            System.setProperty("user.dir", project.getPath());
            try {
                FileUtils.getMainProjectProperty("app.title");
                fail("a missing project file is an error");
            } catch (RuntimeException expected) {
                assertTrue(expected.getCause() instanceof IOException);
            }
            new File(project, "nbproject").mkdir();
            try (FileWriter writer = new FileWriter(new File(project, "nbproject/project.properties"))) {
                writer.write("app.title=Fakturering\n");
            }
            // Once the file exists its keys are read, and a key it lacks gives null.
            assertEquals("Fakturering", FileUtils.getMainProjectProperty("app.title"));
            assertNull(FileUtils.getMainProjectProperty("app.version"));
        } finally {
            // Restoring user.dir stops the temp folder from acting as the working folder for later
            // tests.
            System.setProperty("user.dir", userDir);
        }
    }
}
