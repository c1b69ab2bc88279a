/*
 * Contract for showing progress: start, stop and percentage updates.
 */
package ble.support.gui;

/**
 * Generic interface for classes that are able to display progress.
 */
public interface ProgressViewer {

    public void start();

    public void stop();

    public void setPercentage(int aPercentage);
}
