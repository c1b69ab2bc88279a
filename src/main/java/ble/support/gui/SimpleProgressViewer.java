/*
 * ProgressViewer shown in the platform's progress bar under a title: start begins it, setPercentage
 * moves it along 0-100 and stop ends it.
 */
package ble.support.gui;

import org.netbeans.api.progress.ProgressHandle;

public class SimpleProgressViewer implements ProgressViewer {

    private final ProgressHandle handle;

    public SimpleProgressViewer(String title) {
        handle = ProgressHandle.createHandle(title);
    }

    @Override
    public void start() {
        handle.start(100);
    }

    @Override
    public void stop() {
        handle.finish();
    }

    @Override
    public void setPercentage(int aPercentage) {
        handle.progress(aPercentage);
    }
}
