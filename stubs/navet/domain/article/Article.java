/*
 * Stand-in for the suite's domain jar, which no registry serves: only the members this library uses.
 */
package navet.domain.article;

import navet.domain.DomainEntity;

public class Article extends DomainEntity {

    public Article(String name) {
        super(name);
    }
}
