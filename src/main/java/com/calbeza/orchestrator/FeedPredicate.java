/*
 * Tests whether a MenuLink is a regulatory link through OrchestratorDataSource; any argument that
 * is not a MenuLink throws ClassCastException.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.feeds.MenuLink;

import java.util.function.Predicate;

public final class FeedPredicate implements Predicate {
   @Override
   public final boolean test(Object o) {
      return OrchestratorDataSource.isRegulatoryLink((MenuLink) o);
   }
}
