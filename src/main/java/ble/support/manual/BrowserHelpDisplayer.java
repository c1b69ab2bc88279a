/*
 * Shows help topics in the external web browser, acting both as a Help implementation and as a
 * HelpCtx displayer. Both entry points end in display, which turns the context's help ID into a
 * page URL.
 */
package ble.support.manual;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.ChangeListener;

import org.netbeans.api.javahelp.Help;
import org.openide.awt.HtmlBrowser;
import org.openide.util.HelpCtx;

/**
 *
 * Visar guideavsnittet i externa webbläsaren.
 *
 */
public class BrowserHelpDisplayer extends Help implements HelpCtx.Displayer
{
    private static final String BASE_HELP_URL = "http://guides.example/";
    private static final String SUFFIX = "help";


    /* Overriddes från Displayer */
    @Override
    public boolean display(final HelpCtx hc) {
        try {
            // Returns false only if building the URL fails.
            HtmlBrowser.URLDisplayer.getDefault().showURL(createUrl(hc.getHelpID()));
        }
        catch (MalformedURLException ex) {
            return false;
        }
        return true;
    }


    /**
     * För angivet helpID byggs en URL upp, t.ex.
     * http://guides.example/min_ebokhylla.help
     * ID:n som saknas i ManualItem ersätts med defaultHelp.
     */
    private URL createUrl(String helpPath) throws MalformedURLException {
        // Null, empty or IDs unknown to ManualItem fall back to defaultHelp; for example "foo"
        // maps to the default page, while "min_ebokhylla" is kept.
        final String id = helpPath == null || helpPath.equals("") || ManualItem.findById(helpPath) == null ? ManualItem.defaultHelp.getId() : helpPath;
        return new URL(BASE_HELP_URL + id + "." + SUFFIX);
    }


    /* Overriddes från Help */
    @Override
    public Boolean isValidID(String id, boolean force) {
        // Accepts every ID, since unknown ones are replaced in createUrl.
        return true;
    }


    @Override
    public void showHelp(HelpCtx ctx, boolean showmaster) {
        // showmaster is ignored.
        display(ctx);
    }


    @Override
    public void addChangeListener(ChangeListener l) {
    }


    @Override
    public void removeChangeListener(ChangeListener l) {
    }
}
