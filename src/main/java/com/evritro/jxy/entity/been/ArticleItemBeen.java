/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.evritro.jxy.entity.been;

public class ArticleItemBeen {
}
