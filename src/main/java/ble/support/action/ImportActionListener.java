/*
 * Contract for an import handler that is also an action listener. It supplies the file filters
 * offered in a file chooser, and it receives the chosen file only after the user approves the
 * dialog. It also reports whether its import action should be enabled, even when the handler is
 * available. Validation, password handling and any other preparation of the file belong in
 * processFile, not in the caller.
 */
package ble.support.action;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public interface ImportActionListener extends ActionListener {

    /**
     * This method is responsible for returning a list of all the filters used when selecting the file.
     *
     * @return the list of defined filters
     */
    List<FileFilter> getFileFilters();

    /**
     * This method is responsible for processing the file provided. This method is invoked after that the
     * file choosing dialog has been closed and approve has been chosen as response.
     * <p>
     * Any file manipulation/password requirements as well as validation of the files should be done here.
     * 
     * @param file The file that has been choosen as input for the import process.
     */
    void processFile(File file);

    /**
     * This method is responsible for returning a boolean value that is used when setting up the
     * UI component providing the import action.
     * <p>
     * It makes it possible to enable/disable action providers even if they are available in
     * the execution environment.
     * 
     * @return a boolean value that sets the action providers UI component/action state
     */
    boolean isEnabled();
}
