/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.domain.order;

import navet.domain.DomainEntity;

public class Invoice extends DomainEntity {

    public Invoice(String name) {
        super(name);
    }
}
