/*
 * Stores meta settings attributes as separate module preference entries keyed
 * label:localId:attribute, and gathers them back into a settings object. save writes getId() as
 * the first key segment while findByLabel matches label.name(), so saved values are found only
 * where those two agree.
 */
package ble.support.util;

import java.util.prefs.BackingStoreException;

import navet.domain.meta.EntityFactory;
import navet.domain.meta.MetaSettings;

import org.openide.util.NbPreferences;

public class LocalMetaSettingsDao {

    private final String KEY_SEPARATOR = ":";

    public MetaSettings findByLabel(MetaSettings.SettingLabels label, String localId) {
        MetaSettings result = EntityFactory.createMetaSettings(label);

        try {
            for (String name : NbPreferences.forModule(LocalMetaSettingsDao.class).keys()) {
                if (name.startsWith(label.name() + KEY_SEPARATOR + localId + KEY_SEPARATOR)) {
                    // The third colon-separated segment becomes the attribute name, so an
                    // attribute name is cut at its first colon.
                    result.getAttributes().put(name.split(KEY_SEPARATOR)[2], NbPreferences.forModule(LocalMetaSettingsDao.class).
                            get(name, ""));
                }
            }
        } catch (BackingStoreException e) {
        }
        return result;
    }

    public void save(MetaSettings metaSettings, String localId) {
        // Only present attributes are written, so stored keys for removed attributes stay in
        // preferences.
        for (String key : metaSettings.getAttributes().keySet()) {
            NbPreferences.forModule(LocalMetaSettingsDao.class).put(
                    metaSettings.getId() + KEY_SEPARATOR + localId + KEY_SEPARATOR + key, metaSettings.getAttributes().get(key));
        }
    }

}
