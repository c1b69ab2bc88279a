/*
 * Describes a module that can be plugged into the application suite: its reference name, main
 * package, and whether it is commercial or needs a license. Implementations supply these values,
 * and the interface itself holds only one shared constant.
 */
package ble.support;

public interface PluggableModuleInfo {

    public static final String APPLICATION_SUITE_NAME = "BL Ekonomi";

    /**
     * This is the name of the module to be used as reference for pluggable implementations.
     * It should be the user-visible name of the product.
     * @return
     */
    String getName();

    /**
     * Might be useful when localizing module dependant stuff
     * @return
     */
    String getMainPackageName();

    /**
     * A commercial module will show up on any module as long as its settings are correct all around,
     * including license issues etc.
     * 
     * @return
     */
    boolean isCommercial();

    /**
     * If the module requires a license for use
     * @return
     */
    boolean isLicensable();
    
}
