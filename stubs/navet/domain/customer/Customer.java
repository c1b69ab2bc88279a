/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.domain.customer;

import navet.domain.DomainEntity;

public class Customer extends DomainEntity {

    public Customer(String name) {
        super(name);
    }
}
