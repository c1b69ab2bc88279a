/*
 * Supplies a module's article property panel together with its icon.
 */
package ble.support.crossmodule;

import javax.swing.Icon;

import navet.domain.article.Article;

public interface ModuleSpecificArticlePropertyPanelProvider {

    ModulePropertyPanel<Article> getPanel();

    Icon getIcon();
}
