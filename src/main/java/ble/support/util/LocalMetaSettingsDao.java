package ble.support.util;

import java.util.prefs.BackingStoreException;

import navet.domain.meta.EntityFactory;
import navet.domain.meta.MetaSettings;

import org.openide.util.NbPreferences;

public class LocalMetaSettingsDao {

    private final String _I_ = ":";

    public MetaSettings findByLabel(MetaSettings.SettingLabels label, String localId) {
        MetaSettings result = EntityFactory.createMetaSettings(label);

        try {
            for (String name : NbPreferences.forModule(LocalMetaSettingsDao.class).keys()) {
                if (name.startsWith(label.name() + _I_ + localId + _I_)) {
                    result.getAttributes().put(name.split(_I_)[2], NbPreferences.forModule(LocalMetaSettingsDao.class).
                            get(name, ""));
                }
            }
        } catch (BackingStoreException e) {
        }
        return result;
    }

    public void save(MetaSettings metaSettings, String localId) {
        for (String key : metaSettings.getAttributes().keySet()) {
            NbPreferences.forModule(LocalMetaSettingsDao.class).put(
                    metaSettings.getId() + _I_ + localId + _I_ + key, metaSettings.getAttributes().get(key));
        }
    }

}
