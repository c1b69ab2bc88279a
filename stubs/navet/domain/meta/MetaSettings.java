/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.domain.meta;

import java.util.HashMap;
import java.util.Map;

/**
 * Named group of text settings; its id is its label's name.
 */
public class MetaSettings {

    public enum SettingLabels {
        SMTP_PROVIDERS
    }

    private final SettingLabels label;
    private final Map<String, String> attributes = new HashMap<>();

    MetaSettings(SettingLabels label) {
        this.label = label;
    }

    public String getId() {
        return label.name();
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getNullSafeValue(String key) {
        String value = attributes.get(key);
        return value != null ? value : "";
    }
}
