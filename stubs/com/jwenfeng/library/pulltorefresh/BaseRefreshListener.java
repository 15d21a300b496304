// Stand-in for jwenfeng pull-to-refresh 1.2.x (com.jwenfeng.pulltorefresh:library), which the registry does not serve.
package com.jwenfeng.library.pulltorefresh;

/** Told when the user pulls down to refresh or up to load more. */
public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
