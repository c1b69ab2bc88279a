/*
 * Checks that help requests reach the registered HtmlBrowser.URLDisplayer as guide URLs. The id
 * "momsrapport" opens its own page, while "Momsrapport" and an empty id both open the same default
 * page.
 */
package ble.support.manual;

import ble.support.TestLookup;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.netbeans.api.javahelp.Help;
import org.openide.awt.HtmlBrowser;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

public class BrowserHelpDisplayerTest {

    @After
    public void reset() {
        TestLookup.set();
    }

    @Test
    public void helpOpensTheGuidePageOrTheDefaultOne() {
        List<String> shown = new ArrayList<>();
        // The displayer records each URL instead of opening a browser, so the order of the calls
        // can be compared afterwards.
        TestLookup.set(new HtmlBrowser.URLDisplayer() {
            @Override
            public void showURL(URL url) {
                shown.add(url.toString());
            }
        });
        assertTrue(new HelpCtx("momsrapport").display());
        Help help = Lookup.getDefault().lookup(Help.class);
        help.showHelp(new HelpCtx("Momsrapport"));
        help.showHelp(new HelpCtx(""));
        assertEquals(Arrays.asList("http://guides.example/momsrapport.help", "http://guides.example/12.help",
                "http://guides.example/12.help"), shown);
    }
}
