/*
 * Parses SMTP provider entries from meta settings, with each key mapped to a comma-separated
 * "host,port,ssl" value. It offers them sorted by key as a Swing list model whose items display
 * their key.
 */
package ble.support.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListModel;

import navet.domain.meta.MetaSettings;

public class SmtpProvider {

    public final String key;
    public final String host;
    public final String port;
    public final String ssl;

    public SmtpProvider(String key, String values) {
        this.key = key;
        String[] valueArray = values.split(",");
        // Missing trailing parts become empty strings and extra parts are ignored, so "h,25" gives
        // host h, port 25 and an empty ssl.
        host = valueArray.length > 0 ? valueArray[0] : "";
        port = valueArray.length > 1 ? valueArray[1] : "";
        ssl = valueArray.length > 2 ? valueArray[2] : "";
    }

    @Override
    public String toString() {
        return key;
    }

    public static ListModel createModel(MetaSettings smtpProviderMetaSettings) {
        List<SmtpProvider> result = new ArrayList<>();
        for (String key : smtpProviderMetaSettings.getAttributes().keySet()) {
            result.add(new SmtpProvider(key, smtpProviderMetaSettings.getNullSafeValue(key)));
        }
        Collections.sort(result, new Comparator<SmtpProvider>() {
            @Override
            public int compare(SmtpProvider o1, SmtpProvider o2) {
                // Uses plain case-sensitive String order, so uppercase keys sort before lowercase
                // ones.
                return o1.key.compareTo(o2.key);
            }
        });
        return new DefaultComboBoxModel(result.toArray());
    }

}
