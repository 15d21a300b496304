// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): the where(..).order(..).find(Class) chain.
package org.litepal.crud;

import java.util.List;

/**
 * Only order and find exist in this stub, unlike LitePal's, which also offers select, limit and
 * offset.
 */
public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions, orderBy);
    }
}
