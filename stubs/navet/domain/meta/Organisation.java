/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.domain.meta;

import navet.domain.DomainEntity;

public class Organisation extends DomainEntity {

    public Organisation(String name) {
        super(name);
    }
}
