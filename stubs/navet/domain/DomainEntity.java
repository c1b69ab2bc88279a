/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.domain;

import java.io.Serializable;

public abstract class DomainEntity implements Serializable {

    private final String name;

    protected DomainEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
